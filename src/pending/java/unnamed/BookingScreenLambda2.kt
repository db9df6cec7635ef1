// Pieces of BookingScreenLambda2 (src/main/java/unnamed/BookingScreenLambda2.kt) kept out of the build, as they
// were. Library internal, nothing calls it: case 14 (scroll delta). App cases that wait for what they call (see
// README, "Not in the build"): 1-4, 7, 8, 10-12 and the final branch (restart lambdas of composables
// not in the first commit), 5 and 6 (search field box and trailing icon).
package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Holds the same case index and three slots as BookingScreenLambda2. Any index not listed below,
 * including 0, 9 and 13, runs the final branch.
 */
private class BookingScreenLambda2Pieces(val caseIndex: Int, val arg1: Any?, val arg2: Any?, val arg3: Any?) {
    fun invoke(p1: Any?, p2: Any?): Any? {
        // Compared by identity with rememberedValue to detect a slot that has never been written.
        val emptySlot = ComposerConstants.EMPTY
        return when (caseIndex) {
            // Cases 1 to 4, 7, 8 and 10 to 12 each run one composable again with the captured
            // values and the composer from p1, and none of them reads p2. Their flags come from
            // RecomposeFlags.updateChangedFlags applied to a fixed value: 1, 49 or 385 depending
            // on the case.
            1 -> {
                val session = this.arg1 as AppSession
                val first = this.arg2 as Function0<*>
                val second = this.arg3 as Function0<*>
                val composer = p1 as Composer
                ComposableLambdas.sessionScreen(session, first, second, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            2 -> {
                val item = this.arg1 as DisplayItem
                val first = this.arg2 as Function0<*>
                val second = this.arg3 as Function0<*>
                val composer = p1 as Composer
                BookingWidgets.itemRow(item, first, second, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            3 -> {
                // The amount here, and the count and amount in case 4, may be null; the nullable
                // casts accept that.
                val amount = this.arg1 as Double?
                val first = this.arg2 as Function0<*>
                val second = this.arg3 as Function0<*>
                val composer = p1 as Composer
                BookingWidgets.amountRow(amount, first, second, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            4 -> {
                val label = this.arg1 as String
                val count = this.arg2 as Int?
                val amount = this.arg3 as Double?
                val composer = p1 as Composer
                BookingWidgets.summaryRow(label, count, amount, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            5 -> {
                val modifier = this.arg1 as Modifier
                val state = this.arg2 as MutableDownloadState
                val content = this.arg3 as ComposableContent
                val changed = p2 as Int
                val composer = p1 as RuntimeComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var callback = composer.rememberedValue()
                    // The callback is created only when the slot is empty, so it keeps the state
                    // captured at first composition for as long as this group stays in the
                    // composition.
                    if (callback === emptySlot) {
                        callback = StateLambda(state, 1)
                        composer.updateRememberedValue(callback)
                    }
                    // The callback is attached to the caller's modifier before materializing, so
                    // it applies to the box node itself.
                    val withCallback = ModifierCallbacks.withCallback(modifier, callback as Function1<*, *>)
                    val boxPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, withCallback)
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(composer, boxPolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    NodeUpdates.set(composer, localMap, UiNodeSetters.SET_LOCAL_MAP)
                    NodeUpdates.setKey(composer, keyHash, UiNodeSetters.SET_KEY_HASH)
                    NodeUpdates.applyKeyHash(composer, UiNodeSetters.APPLY_KEY_HASH)
                    NodeUpdates.set(composer, materialized, UiNodeSetters.SET_MODIFIER)
                    // The content is composed inside the box node with changed flags 0, and
                    // endGroup(true) then closes that node.
                    content.invoke(composer, 0)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val loading: ValueState = this.arg1 as MutableDownloadState
                val refreshing: ValueState = this.arg2 as MutableDownloadState
                val query = this.arg3 as MutableDownloadState
                val changed = p2 as Int
                val composer = p1 as RuntimeComposer
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // There are three outcomes. While loading or refreshing, a progress indicator
                    // shows; otherwise a non-empty query shows the icon button; otherwise nothing
                    // shows. With both flags false, query ab gives the button and an empty query
                    // gives the empty group.
                    if (!(loading.value as Boolean) && !(refreshing.value as Boolean)) {
                        if ((query.value as String).length > 0) {
                            composer.startReplaceGroup(-2068702711)
                            var onClear = composer.rememberedValue()
                            if (onClear === emptySlot) {
                                // Built only on first composition; it holds the query state
                                // object.
                                onClear = ClearTextLambda(query, 3)
                                composer.updateRememberedValue(onClear)
                            }
                            IconButtons.iconButton(onClear as Function0<*>, null, false, null, null, CommonComposables.CLEAR_ICON, composer, 1572870, 62)
                        } else {
                            // An empty replace group with its own key keeps the group structure
                            // balanced when no button is shown.
                            composer.startReplaceGroup(-2077030024)
                        }
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-2068945689)
                        ProgressIndicators.circular(SizeModifiers.size(ModifierRoot.INSTANCE, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                val modifier = this.arg1 as Modifier
                val style = this.arg2 as ContainerStyle
                val content = this.arg3 as ComposableContent
                val composer = p1 as Composer
                StyledContainers.container(modifier, style, content, composer, RecomposeFlags.updateChangedFlags(385))
                Unit
            }

            8 -> {
                val item = this.arg1 as ListingItem
                val itemState = this.arg2 as ItemState
                val onClick = this.arg3 as Function0<*>
                val composer = p1 as Composer
                ListingCards.card(item, itemState, onClick, composer, RecomposeFlags.updateChangedFlags(49))
                Unit
            }

            10 -> {
                val panel = this.arg1 as PanelModel
                val first = this.arg2 as Function0<*>
                val second = this.arg3 as Function0<*>
                val composer = p1 as Composer
                PanelComposables.panel(panel, first, second, composer, RecomposeFlags.updateChangedFlags(49))
                Unit
            }

            11 -> {
                val items = this.arg1 as List<*>
                val onSelect = this.arg2 as Function1<*, *>
                val modifier = this.arg3 as Modifier
                val composer = p1 as Composer
                CommonComposables.itemList(items, onSelect, modifier, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            12 -> {
                val session = this.arg1 as AppSession
                val details = this.arg2 as SessionDetails
                val onClose = this.arg3 as Function0<*>
                val composer = p1 as Composer
                StateCollectors.sessionDetailsPanel(session, details, onClose, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }

            14 -> {
                // The FloatRef lasts across calls and holds the total already consumed, so each
                // call asks to scroll only by the part of p1 not yet consumed. For example, value
                // 30 with total 10 asks for 20; if 15 is consumed, the total becomes 25 and a next
                // call with 30 asks for 5.
                val consumedTotal = this.arg1 as Ref.FloatRef
                val controller = this.arg2 as UserInputController
                val scope = this.arg3 as ScrollingScope
                val value = p1 as Float
                // Both the requested delta and the consumed amount pass through reverseIfNeeded,
                // so the total is kept in the same terms as p1.
                val offset = controller.toOffset(controller.reverseIfNeeded(value - consumedTotal.element))
                val inner = scope.controller
                val consumed = controller.reverseIfNeeded(controller.toFloat(inner.performScroll(inner.scrollScope, offset, 1)))
                consumedTotal.element += consumed
                Unit
            }

            else -> {
                // The final branch composes a label action from the captured label, click callback
                // and modifier.
                val label = this.arg1 as String
                val onClick = this.arg2 as Function0<*>
                val modifier = this.arg3 as Modifier
                val composer = p1 as Composer
                BookingWidgets.labelAction(label, onClick, modifier, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
        }
    }
}
