// The members of PushTokenFetcher (src/main/java/unnamed/PushTokenFetcher.kt) kept out of the build, as they were.
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.Registrar
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.api.HuaweiApiAvailability

import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Which behaviour an instance has depends on kind: createComponent branches on 7 and 8, and
 * then(task) branches on 18. Several interface methods do nothing or return a fixed value.
 */
class PushTokenFetcher(val kind: Int) : MenuCallback, ClearHandler, PauseHandler, CancelHandler,
    Continuation<Any?, Any?>, ItemDiffer, SuccessContinuation<Any?, Any?>, ComponentProvider, TextBoundaryFinder,
    NanoClock {
    override fun onStateChange(holder: StateHolder, changed: Boolean) {

    }

    /**
     * Clearing is delegated entirely to the target.
     */
    override fun reset(target: Clearable) {
        return target.clear()
    }
    override fun pause() {

    }

    override fun cancel() {

    }

    /**
     * Reports no pair of items as the same, whatever is passed.
     */
    override fun isSameItem(first: Any?, second: Any?): Boolean {
        return false
    }

    @Composable
    fun drawDrawable(drawable: Drawable) {
        // The size comes from Dimens.size on an empty modifier; remember keyed on drawable
        // rebuilds the draw request only when a different drawable arrives across recompositions.
        val modifier = SizeModifiers.sized(EmptyModifier.instance, Dimens.size)
        val drawBlock = remember(drawable) { DrawableRequestBuilder(drawable, 19) }
        CanvasBox.draw(ConfigReader.drawWith(modifier, drawBlock))
    }

    /**
     * Looks up the text behind the layout and packs the start and end of the range around offset i
     * into one Long through TextRanges.
     */
    override fun packedSize(i: Int, input: LayoutInput): Long {
        val holder = input.value as TextLayoutHolder
        val text = holder.layout.source.text

        return TextRanges.pack(TextRanges.rangeStart(text, i), TextRanges.rangeEnd(text, i))
    }

    @Composable
    fun drawIcon(icon: Icon) {
        val context = LocalContext.current

        // Loading is remembered per icon and context, so it is not repeated on each recomposition;
        // when loadDrawable gives null, nothing is drawn.
        val drawable = remember(icon, context) { icon.loadDrawable(context) } ?: return
        drawDrawable(drawable)
    }

    /**
     * Derived from the millisecond wall clock, so precision is whole milliseconds: 1500 ms becomes
     * 1,500,000,000 ns, and the value is not monotonic.
     */
    fun nowNanos(): Long = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())

    override fun createComponent(container: DependencyContainer): Any? {
        // Kinds 7 and 8 look up an Executor under different qualifiers and wrap it; every other
        // kind falls through to the Registrar's component factory. The cast throws
        // ClassCastException if the container returns something other than an Executor.
        return when (kind) {
            7 -> {
                val o = container.resolve(QualifiedKey(PrimaryExecutor::class.java, Executor::class.java))

                val executor = o as Executor

                ExecutorWrapper(executor)
            }

            8 -> {
                val o = container.resolve(QualifiedKey(SecondaryExecutor::class.java, Executor::class.java))

                val executor = o as Executor

                ExecutorWrapper(executor)
            }

            else -> Registrar.`_lambda$getComponents$0$Registrar`(container)
        }
    }

    /**
     * Runs EventHandlerCoroutine with the context, uri and i on IoDispatcher.instance through
     * CoroutineLauncher.switchContext.
     */
    suspend fun fetchFromUri(context: Context, uri: Uri, i: Int):Any? {
        return CoroutineLauncher.switchContext(IoDispatcher.instance, EventHandlerCoroutine(context, uri, i, null))
    }

    override fun canHandle(holder: StateHolder): Boolean {
        return false
    }

    /**
     * Kind 18 unwraps a ResultHolder. Any other kind expects a Bundle and wraps its
     * notification_data Intent in a NotificationPayload, yielding null when that entry is absent.
     * The cast of task.result throws if the result has another type.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            18 -> {
                val n = task.result as ResultHolder

                return n.value
            }
            else -> {
                val bundle = task.result as Bundle

                val parcelable = bundle.getParcelable<Intent>("notification_data")

                if (parcelable != null) NotificationPayload(parcelable) else null
            }
        }
    }

    /**
     * A bundle carrying the google.messenger key ends as a task with a null result; any other
     * bundle, or null, passes through unchanged as an already completed task.
     */
    override fun then(o: Any?): Task<Any?> {
        val bundle = o as Bundle?

        val state = MessengerRpc.value

        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null)
        }


        return Tasks.forResult(bundle)
    }

    /**
     * In each BiasAlignment the first argument follows start to end and the second top to bottom,
     * from -1 through 0 to 1.
     */
    companion object {
        @JvmField
        val TOP_START: BiasAlignment = BiasAlignment(-1.0f, -1.0f)

        @JvmField
        val TOP_CENTER: BiasAlignment = BiasAlignment(0.0f, -1.0f)

        @JvmField
        val TOP_END: BiasAlignment = BiasAlignment(1.0f, -1.0f)

        @JvmField
        val CENTER_START: BiasAlignment = BiasAlignment(-1.0f, 0.0f)

        @JvmField
        val CENTER: BiasAlignment = BiasAlignment(0.0f, 0.0f)

        @JvmField
        val CENTER_END: BiasAlignment = BiasAlignment(1.0f, 0.0f)

        @JvmField
        val BOTTOM_START: BiasAlignment = BiasAlignment(-1.0f, 1.0f)

        @JvmField
        val BOTTOM_CENTER: BiasAlignment = BiasAlignment(0.0f, 1.0f)

        @JvmField
        val BOTTOM_END: BiasAlignment = BiasAlignment(1.0f, 1.0f)

        @JvmField
        val TOP_ALIGNMENT: VerticalBiasAlignment = VerticalBiasAlignment(-1.0f)

        @JvmField
        val CENTER_ALIGNMENT = VerticalBiasAlignment(0.0f)

        @JvmField
        val START_ALIGNMENT = HorizontalBiasAlignment(-1.0f)

        @JvmField
        val CENTER_HORIZONTAL: HorizontalBiasAlignment = HorizontalBiasAlignment(0.0f)

        @JvmField
        val END_ALIGNMENT = HorizontalBiasAlignment(1.0f)

        @JvmField
        val EXECUTOR_FACTORY_5 = ExecutorFactory(5)
        @JvmField
        val EXECUTOR_FACTORY_1 = ExecutorProvider(1)
        @JvmField
        val EXECUTOR_FACTORY_2 = ExecutorProvider(2)

        /**
         * Shared instances, one per kind, so callers reuse them instead of constructing new ones.
         */
        @JvmField
        val FETCHER_4 = PushTokenFetcher(4)
        @JvmField
        val FETCHER_5 = PushTokenFetcher(5)
        @JvmField
        val FETCHER_6 = PushTokenFetcher(6)
        @JvmField
        val FETCHER_7 = PushTokenFetcher(7)
        @JvmField
        val FETCHER_8 = PushTokenFetcher(8)
        @JvmField
        val FETCHER_9 = PushTokenFetcher(9)
        @JvmField
        val FETCHER_10 = PushTokenFetcher(10)
        @JvmField
        val FETCHER_11 = PushTokenFetcher(11)
        @JvmField
        val FETCHER_12 = PushTokenFetcher(12)
        @JvmField
        val FETCHER_13 = PushTokenFetcher(13)
        @JvmField
        val FETCHER_14 = PushTokenFetcher(14)
        @JvmField
        val FETCHER_15 = PushTokenFetcher(15)
        @JvmField
        val FETCHER_17 = PushTokenFetcher(17)
        @JvmField
        val FETCHER_18 = PushTokenFetcher(18)
        @JvmField
        val FETCHER_19 = PushTokenFetcher(19)

        @JvmField
        val LOG_7 = LogHandler(7)
        @JvmField
        val LOG_8 = LogHandler(8)
        @JvmField
        val LOG_9 = LogHandler(9)
        @JvmField
        val LOG_10 = LogHandler(10)

        @JvmField
        val EXECUTOR_S = DefaultExecutor()

        @JvmField
        val FETCHER_22 = PushTokenFetcher(22)
        @JvmField
        val FETCHER_23 = PushTokenFetcher(23)
        @JvmField
        val SCHEDULER_V = DefaultScheduler()
        @JvmField
        val FETCHER_25 = PushTokenFetcher(25)

        @JvmField
        val FETCHER_26 = PushTokenFetcher(26)

        @JvmStatic
        fun fetchToken(): Task<*> {
            // The instance is fetched while holding the FirebaseMessaging class lock.
            val instance = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(FirebaseApp.defaultApp())
            }
            val tokenProvider = instance.b
            // When instance.b is set, its own token task is returned. Otherwise a fresh
            // TaskCompletionSource is handed to TaskRunnable on instance.g, and the returned task
            // can complete only through that source, since nothing else holds it.
            val task = if (tokenProvider != null) {
                (tokenProvider as TokenProviderImpl).fetchTokenTask()
            } else {
                val source = TaskCompletionSource<Any?>()
                instance.g.execute(TaskRunnable(28, instance, source))
                source.task
            }
            return task
        }
    }
}
