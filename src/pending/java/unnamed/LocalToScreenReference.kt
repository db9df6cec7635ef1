/*
 * Writes the node's screen transform into the matrix only when its coordinates exist and are
 * attached.
 */
package unnamed

class LocalToScreenReference(
    val node: TextInputNode
) : (MatrixHolder) -> Unit {
    override operator fun invoke(self: MatrixHolder) {
        val matrix = self.values
        val obj = node.layoutCoordinates.value as LayoutCoordinatesHolder?
        obj?.takeIf { it.isAttached() }?.transformToScreen(matrix)
    }
}
