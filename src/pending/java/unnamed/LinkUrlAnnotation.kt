/*
 * Link annotation holding a URL and optional text styles; two instances are equal when url and
 * styles both match, and toString shows only the url.
 */
package unnamed

class LinkUrlAnnotation(val url: String, val styles: TextLinkStyles?) : LinkAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkUrlAnnotation) return false
        return url == other.url &&
            styles == other.styles
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (styles?.hashCode() ?: 0)
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Url(url=$url)"
    }
}
