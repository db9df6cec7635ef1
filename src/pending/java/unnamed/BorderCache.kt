/*
 * Holds four nullable, mutable references with value semantics: two instances are equal when all
 * four fields are equal, and toString lists each field.
 */
package unnamed

class BorderCache {
    var imageBitmap: rc? = null
    var canvas: n9? = null
    var canvasDrawScope: i20? = null
    var borderPath: fd? = null

    /**
     * Uses a 31-multiplier hash over all four fields, with null counting as 0. Any field
     * assignment changes the hash, so an instance held as a hash key must not be mutated.
     */
    override fun hashCode(): Int {
        var result = (imageBitmap?.hashCode() ?: 0)
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + (canvasDrawScope?.hashCode() ?: 0)
        result = 31 * result + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false
        return imageBitmap == other.imageBitmap &&
                canvas == other.canvas &&
                canvasDrawScope == other.canvasDrawScope &&
                borderPath == other.borderPath
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }
}
