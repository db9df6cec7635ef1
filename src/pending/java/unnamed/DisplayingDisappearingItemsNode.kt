/*
 * Draws each layer the animator reports before the node's own content, so disappearing items sit
 * underneath it, and resets the animator once the node detaches.
 */
package unnamed

internal data class DisplayingDisappearingItemsNode(
    private val animator: DisappearingItemsAnimator
) : DelegatingNode(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        // Read anew on every draw pass.
        val items = animator.layersToDraw
        for (item in items) {
            drawLayer(NodeCasts.castItem(item))
        }
        drawContent()
    }

    override fun onAttach() {
    }

    /**
     * Detaching resets the animator and drops its disappearing items list.
     */
    override fun onDetach() {
        animator.reset()
        animator.disappearingItems = null
    }
}
