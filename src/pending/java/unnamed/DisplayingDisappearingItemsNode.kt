package unnamed

internal data class DisplayingDisappearingItemsNode(
    private val animator: DisappearingItemsAnimator
) : DelegatingNode(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        val items = animator.layersToDraw
        if (items.isNotEmpty()) {
            NodeCasts.castItem(items[0])
            throw NullPointerException()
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
