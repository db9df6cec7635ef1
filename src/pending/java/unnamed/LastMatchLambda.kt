/*
 * Shows an ItemCard for the selected item, if any.
 */
package unnamed

class LastMatchLambda(host: HostImpl, private val busyFlag: StateHolder<Boolean>, private val items: ListSource<List<Item>>) :
    (ContentScope, Item?, UiComposer, Int) -> Unit {

    private val host: Host = host

    override fun invoke(column: ContentScope, selected: Item?, composer: UiComposer, changed: Int) {
        // While busy, the given selection is used; otherwise the last equal item in the list is
        // used, so a selection no longer listed shows nothing.
        val currentItem = if (busyFlag.value) selected else items.value.findLast { selected == it }
        currentItem?.let { selectedItem ->
            ItemCard.show(selectedItem, host, ComposeLambdas.keyed(-1263531443, ComposeLambda(5, selectedItem, column), composer), composer, 384)
        }
    }
}
