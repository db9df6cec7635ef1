/*
 * Two-argument lambda whose body depends on variant. first and second hold the captured values,
 * and each branch casts them to its own types, so a mismatched variant fails at its first cast.
 * Variants 0, 2 and 3 forward to composable helpers with ChangedFlags.update(1). Variant 1 reports
 * accessibility node changes. Variant 4 composes or deactivates content depending on an active
 * flag. Variant 5 draws a scoped item. Any other value draws a node coordinator under snapshot
 * read observation.
 */
package unnamed

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda

class ComposeLambda(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The changed argument is accepted but not stored. Only variant, first and second are kept.
     */
    constructor(first: Any?, changed: Int, variant: Int, second: Any?) : this(variant, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.ProvideAndroidCompositionLocals(
                    first as AndroidComposeView,
                    second as ComposableContent,
                    composer,
                    ChangedFlags.update(1)
                )
                return Unit
            }

            1 -> {
                val index = (p1 as Number).toInt()
                val node = p2 as NodeSnapshot
                val notifier = second as AccessibilityNotifier
                // Nodes whose key is in the filter's excluded set are ignored. Every other node is
                // reported by index, and Unit is offered to updateChannel.
                if (!(first as NodeFilter).excluded.contains(node.key)) {
                    notifier.notifyChanged(index, node)
                    notifier.updateChannel.offer(Unit)
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                CompositionProviders.provide(
                    first as ProvidedValue,
                    second as Function2<*, *, *>,
                    composer,
                    ChangedFlags.update(1)
                )
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ListComposables.show(first as List<*>, second as Collection<*>, composer, ChangedFlags.update(1))
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The low two bits equal to 2 mean no parameter changed. For example, changed = 2
                // gives shouldRun false, which lets the composer skip, while changed = 3 gives
                // true. flag is the lowest bit.
                val shouldRun = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flag, shouldRun)) {
                    val active = (first as ActiveStateHolder).activeState.value as Boolean
                    @Suppress("UNCHECKED_CAST")
                    val content = second as Function2<Any?, Any?, Any?>
                    impl.startReusableGroup(active)
                    // activeChanged tells whether active differs from the value remembered in this
                    // slot, which decides below between plainly skipping and recording
                    // deactivation.
                    val activeChanged = impl.changed(active)
                    if (active) {
                        content.invoke(impl, 0)
                    } else {
                        // Deactivation needs a group with no nodes emitted yet, otherwise a
                        // compose runtime error is raised.
                        if (impl.nodeCount != 0) {
                            ComposerErrors.composeRuntimeError("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        // While inserting there is no existing group to skip or deactivate, so
                        // nothing is recorded.
                        if (!impl.inserting) {
                            if (!activeChanged) {
                                impl.skipReaderToGroupEnd()
                            } else {
                                // Record deactivation of the current group and drop its pending invalidations
                                val reader = impl.reader
                                // The group's start and end must be read before the reader skips
                                // past it, because they bound the invalidations removed below.
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val writer = impl.changeListWriter
                                writer.flushPending(false)
                                writer.changeList.operations.push(ChangeOperations.deactivateCurrentGroup)
                                InvalidationUtils.removeRange(impl.invalidations, start, end)
                                impl.reader.skipToGroupEnd()
                            }
                        }
                    }
                    // Leaving the group where reuse started ends reuse and resets reusingGroup to
                    // -1.
                    if (impl.reusing && impl.reader.parent == impl.reusingGroup) {
                        impl.reusingGroup = -1
                        impl.reusing = false
                    }
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val item = first as ScopedItem
                // When no parameter changed and the composer is skipping, the item is not drawn
                // and the group is skipped.
                if ((changed and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val owner = item.owner
                (owner as ItemOwnerImpl).content.draw(second as ItemContext, item, composer, 0)
                return Unit
            }

            else -> {
                val canvas = p1 as DrawCanvas
                val layer = p2 as DrawLayer
                val coordinator = first as NodeCoordinator
                val layoutNode = coordinator.layoutNode
                // A detached layout node is not drawn, and lastDrawSkipped records whether this
                // pass drew.
                if (layoutNode.isAttached()) {
                    // Canvas and parent layer are stored on the coordinator before drawBlock runs.
                    // Its reads are then observed with the coordinator as scope and
                    // CommitCallbacks.onCommit as the callback.
                    coordinator.drawCanvas = canvas
                    coordinator.drawParentLayer = layer
                    val snapshotObserver = (OwnerLookup.requireOwner(layoutNode) as AndroidComposeView).snapshotObserver
                    val onCommit = CommitCallbacks.onCommit
                    val drawBlock = second as DrawBlock
                    snapshotObserver.observer.observeReads(coordinator, onCommit, drawBlock)
                    coordinator.lastDrawSkipped = false
                } else {
                    coordinator.lastDrawSkipped = true
                }
                return Unit
            }
        }
    }
}
