/*
 * Passes the Item and a SectionHandler to xz0.c, then draws an ItemCard around a SectionBody; the
 * handler is rebuilt only when state or viewModel changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun ComposableSectionContent(
    state: Item,
    viewModel: TripSession,
    sizeMetric: FormValidator,
    themeConfig: ExcludedSet,
    content: ms0
) {
    xz0.c(
        state,
        remember(state, viewModel) {
            SectionHandler(themeConfig, state, viewModel, 2)
        }
    )
    ItemCard(state, sizeMetric, SectionBody(content, state))
}
