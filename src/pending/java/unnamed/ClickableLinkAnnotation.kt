/*
 * Clickable link annotation keyed by a tag with an optional listener. toString shows only the tag,
 * while hashCode mixes the tag and the listener.
 */
package unnamed

data class ClickableLinkAnnotation(val tag: String, val linkInteractionListener: LinkInteractionListener?) : LinkAnnotation() {
    override fun hashCode(): Int {
        return (tag.hashCode() * 31 + (linkInteractionListener?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        return "LinkAnnotation.Clickable(tag=" + this.tag + ')'
    }
}
