// The constructors and kinds of FleetTaskLambda (src/main/java/unnamed/FleetTaskLambda.kt) kept out of the build, as they were.
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.User
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynfleet.core.model.Vehicle
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock

/**
 * Suspend bodies of several coroutine tasks; [kind] selects which one runs.
 * The argument passed to [invoke] is the task's receiver (scope, producer or sharing command).
 */
class FleetTaskLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val scope: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 9 puts started in firstArg, shared in secondArg, upstream in thirdArg and the initial
     * value in scope.
     */
    constructor(
        started: SharingStarted,
        upstream: Flow<*>,
        shared: MutableStateFlow<*>,
        initialValue: Any?,
        continuation: Continuation<*>?,
    ) : this(9, started, shared, upstream, initialValue)

    /**
     * Kind 5 puts source in firstArg, text in secondArg, onDone in thirdArg and the store in
     * scope.
     */
    constructor(
        source: TextEntrySource?,
        text: String?,
        store: TextEntryStore,
        onDone: () -> Unit,
        continuation: Continuation<*>?,
    ) : this(5, source, text, onDone, store)

    /**
     * Kind 4 puts the requester in firstArg, onComplete in secondArg, the area in thirdArg and the
     * session in scope.
     */
    constructor(
        requester: ScrollCaptureRequester,
        session: ScrollCaptureSession,
        area: Rect,
        onComplete: Consumer<Rect>,
        continuation: Continuation<*>?,
    ) : this(4, requester, onComplete, area, session)


    /**
     * Kind 3 puts the animatable in firstArg, the listener state in secondArg, the spec state in
     * thirdArg and the target in scope.
     */
    constructor(
        target: Any?,
        animatable: Animatable<*, *>,
        specState: State<*>,
        listenerState: State<*>,
        continuation: Continuation<*>?,
    ) : this(3, animatable, listenerState, specState, target)

    /**
     * The parameters come in first, third, second order. Kind 9 uses this form to build its kind-8
     * helper from upstream, shared and the initial value.
     */
    constructor(
        first: Any?,
        third: Any?,
        second: Any?,
        continuation: Continuation<*>?,
        kind: Int,
    ) : this(kind, first, second, third, null)

    /**
     * Each branch casts the slots to the types its constructor stored, so a kind must be built
     * with its matching constructor or the casts throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        // Kinds 0 and 1 are in src/main/java/unnamed/FleetTaskLambda.kt.
        2 -> coroutineScope<Nothing>(
            ViewCollector(
                receiver as ViewCoroutineScope,
                firstArg as Function1<*, *>,
                thirdArg as ViewTarget,
                secondArg as ViewOptions,
                null,
                1
            )
        )
        3 -> {
            val animatable = firstArg as Animatable<Any?, AnimationVector>
            // If the target already equals the animatable's target, nothing is animated and the
            // listener is not called.
            if (scope == animatable.targetValue) return Unit
            // The spec is read from its State at this moment. The listener is read only after the
            // animation ends, so the current one gets the final value, and a null listener is
            // skipped.
            animatable.animateTo(scope, (thirdArg as State<AnimationSpec<Any?>>).value)
            (secondArg as State<((Any?) -> Unit)?>).value?.invoke(animatable.value)
            Unit
        }
        4 -> {
            // The edges are copied one by one. For example, Rect(0, 10, 100, 200) becomes
            // IntRect(0, 10, 100, 200), and the returned IntRect is turned back into an Android
            // Rect for the consumer.
            val area = thirdArg as Rect
            val result = (firstArg as ScrollCaptureRequester).requestImage(
                scope as ScrollCaptureSession,
                IntRect(area.left, area.top, area.right, area.bottom)
            )
            (secondArg as Consumer<Rect>).accept(result.toAndroidRect())
            Unit
        }
        5 -> {
            // Nothing happens unless both source and text are non-null, and onDone runs only after
            // the entry is added.
            val elements = secondArg as String?
            if (firstArg == null || elements == null) return Unit
            (scope as TextEntryStore).addCurrentTextEntry(elements)
            (thirdArg as () -> Unit)()
            Unit
        }
        8 -> {
            // Reacts to one sharing command: start collecting, stop, or reset to the initial value.
            val shared = thirdArg as MutableStateFlow<Any?>
            when (receiver as SharingCommand) {
                // START suspends while collecting upstream into shared. Under kind 9's
                // collectLatest, the next distinct command cancels that collection, which is why
                // STOP needs no action of its own.
                SharingCommand.START -> (firstArg as Flow<Any?>).collect(shared)
                SharingCommand.STOP -> {}
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                    val initialValue = secondArg
                    // A reset needs a real initial value, so the NO_VALUE sentinel throws. tryEmit
                    // on a MutableStateFlow always succeeds.
                    if (initialValue === FlowSymbols.NO_VALUE) {
                        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                    }
                    shared.tryEmit(initialValue)
                }
            }
            Unit
        }
        9 -> {
            val started = firstArg as SharingStarted
            val shared = secondArg as MutableStateFlow<Any?>
            val upstream = thirdArg as Flow<Any?>
            when {
                // Eagerly starts collecting at once. Lazily first suspends until the subscriber
                // count goes above zero, then collects without ever stopping.
                started === SharingStarted.Eagerly -> upstream.collect(shared)
                started === SharingStarted.Lazily -> {
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                }
                else -> {
                    // For any other strategy, its commands are deduplicated, and each new command
                    // cancels the handling of the one before it.
                    val onCommand = FleetTaskLambda(upstream, shared, scope, null, 8)
                    started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { onCommand(it) }
                }
            }
            Unit
        }
        10 -> {
            val coroutineScope = receiver as CoroutineScope
            val controller = firstArg as SeekController
            val target = thirdArg as SeekTarget
            // If the state differs from the target, the seek to the target runs through
            // withMutation with the controller's mutex. If there is no transition, nothing
            // happens.
            if (controller.currentState.value != target) {
                val transition = controller.transition
                if (transition != null) {
                    withMutation(controller.mutex, SeekToTargetTask(transition, controller, target, null))
                }
            } else {
                // Animate the progress back to zero over the matching share of the total duration.
                val durationMillis = (secondArg as SeekTransition).totalDurationNanos.value / 1_000_000L
                val progress = controller.progress.floatValue
                animate(
                    progress,
                    0f,
                    animationSpec = tween((controller.progress.floatValue * durationMillis).toInt()),
                    block = ProgressUpdater(coroutineScope, controller, target, 3)
                )
            }
            Unit
        }
        11 -> {
            val holder = thirdArg as TextClassifierHolder
            // The mutex means concurrent calls share one loaded classifier. A cached one is reused
            // only while it is not destroyed; otherwise the loader runs under a limit of 300.
            val classifier: TextClassifier? = holder.mutex.withLock {
                val current = holder.textClassifier
                if (current != null && !current.isDestroyed) {
                    current
                } else {
                    withTimeLimit(300L, ClassifierLoaderTask(holder, null, 2))
                }
            }
            // Classification gets its own limit of 200 and receives the classifier even if loading
            // produced null.
            withTimeLimit(200L, ClassificationTask(classifier, secondArg as Function2<*, *, *>, null, 3))
        }
        else -> {
            // Starts a new session after cancelling the previous one; the slot is cleared when it ends.
            val coroutineScope = receiver as CoroutineScope
            val holder = thirdArg as AtomicReference<MutexSession?>
            // The session pairs the calling scope's job with the value firstArg produces from that
            // scope.
            val newSession = MutexSession(
                coroutineScope.coroutineContext.job,
                (firstArg as (CoroutineScope) -> Any?)(coroutineScope)
            )
            // The new session is swapped in first, and the old one is cancelled and joined before
            // the block runs, so at most one session's block is active at a time.
            holder.getAndSet(newSession)?.job?.cancelAndJoin()
            try {
                (secondArg as suspend (Any?) -> Any?)(newSession.value)
            } finally {
                // The slot is cleared only if it still holds this session, so a newer session that
                // replaced it is left alone.
                holder.compareAndSet(newSession, null)
            }
        }
    }
}
