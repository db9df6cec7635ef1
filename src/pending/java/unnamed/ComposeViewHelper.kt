/*
 * Attaches composable content to an AbstractComposeView. The first time, it creates an
 * AndroidComposeView child and a WrappedComposition that is cached in that child's tag. The first
 * call in the process also registers a global snapshot write observer and launches a task on the
 * main dispatcher, guarded by an atomic flag. Later calls reuse the child and composition, replace
 * the content, and realign the view's coroutine context and frame-end scheduler with the parent.
 */
package unnamed

import android.view.ViewGroup
import com.beldania.laynrider.R
import kotlin.coroutines.CoroutineContext

object ComposeViewHelper {
    @JvmField
    val wrapperLayoutParams = ViewGroup.LayoutParams(-2, -2)

    @JvmStatic
    fun setContent(owner: AbstractComposeView, parent: CompositionParent, content: ComposableContent): WrappedComposition {
        // compareAndSet lets only one caller run this setup. The observer list is replaced under
        // SnapshotState.lock.
        if (GlobalSnapshotMonitor.started.compareAndSet(false, true)) {
            val channel = Channels.create(1, 6, null)
            Launcher.launch(
                CoroutineScopes.create(UiDispatchers.main.value as CoroutineContext),
                null,
                SuspendTask(channel, null, 18),
                3
            )
            val observer = SignalLambda(channel, 13)
            synchronized(SnapshotState.lock) {
                SnapshotState.globalWriteObservers = CollectionsHelper.plus(
                    SnapshotState.globalWriteObservers as Collection<*>,
                    observer
                )
            }
            SnapshotState.advance()
        }
        var composeView: AndroidComposeView?
        if (owner.childCount > 0) {
            composeView = owner.getChildAt(0) as? AndroidComposeView
        } else {
            owner.removeAllViews()
            composeView = null
        }
        if (composeView == null) {
            composeView = AndroidComposeView(owner.context, parent.effectCoroutineContext())
            owner.addView(composeView.view, wrapperLayoutParams)
        }
        var composition = composeView.view.getTag(R.id.wrapped_composition_tag) as? WrappedComposition
        if (composition == null) {
            val root = composeView.root
            val applier = UiApplier(root)
            val original = CompositionImpl(parent, applier)
            composition = WrappedComposition(composeView, original)
            composeView.view.setTag(R.id.wrapped_composition_tag, composition)
        }
        composition.setContent(content)
        // The context is reassigned only when it differs from the parent's effect context.
        if (composeView.coroutineContext != parent.effectCoroutineContext()) {
            composeView.coroutineContext = parent.effectCoroutineContext()
        }
        composeView.`setFrameEndScheduler$ui`(FrameEndScheduler(parent))
        return composition
    }
}
