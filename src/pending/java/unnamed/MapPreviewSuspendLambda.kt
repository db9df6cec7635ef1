/*
 * Packs several small suspend blocks into one class, where label picks the branch and each branch
 * reads the captured arg and data. invoke first copies the instance through create, which may swap
 * in the call's value as arg, then runs the chosen branch with Unit. Branches call UI callbacks
 * from State or nullable values, initialize maps while logging failures, replace a job in a
 * JobHolder, compare versions, decode a bitmap interruptibly, or check Broadcaster keys.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import coil3.decode.BitmapFactoryDecoder
import com.google.android.gms.maps.MapsInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runInterruptible

internal class MapPreviewSuspendLambda(
    val label: Int,
    private var arg: Any?,
    val data: Any?
) {

    // Labels 0, 1 and 3 keep their captured argument; all others take the receiver as argument.
    fun create(value: Any?): MapPreviewSuspendLambda =
        when (label) {
            0, 1, 3 -> MapPreviewSuspendLambda(label, arg, data)
            else -> MapPreviewSuspendLambda(label, value, data)
        }

    /**
     * No branch reads the result parameter; branch 2 shadows it with its own local.
     */
    suspend operator fun invoke(value: Any?): Any? = create(value).invokeSuspend(Unit)

    suspend fun invokeSuspend(result: Any?): Any? =
        when (label) {
            0 -> {
                val s = data as State<*>
                val x = s.value
                val v = x as MapPreviewState
                val b = v.isRequested
                // When isRequested is false the branch does nothing and returns Unit.
                if (b) {
                    val onToggle = arg as () -> Unit
                    onToggle.invoke()
                }
                Unit
            }

            1 -> {
                val w = arg as MaintenanceState?

                run {
                    // data is cast only inside the null check, so a null argument skips both the
                    // cast and the callback.
                    if (w != null) {
                        val callback = data as ((MaintenanceState) -> Unit)
                        callback.invoke(w)
                    }
                }
                Unit
            }

            2 -> {
                val context = data as Context

                // runCatching catches any Throwable from initialize, so a failure is only logged
                // and the branch still returns Unit.
                val result = runCatching {
                    val renderer = MapsInitializer.initialize(context)
                    Log.d(
                        "applogs - BookingMapPreview",
                        "MapsInitializer completed with renderer: $renderer"
                    )
                }

                val error = result.exceptionOrNull()
                if (error != null) {
                    Log.e("applogs - BookingMapPreview", "MapsInitializer error: ${error.message}", error)
                }
                Unit
            }

            3 -> {
                val holder = data as State<*>
                val state = holder.value
                val bookingState = state as BookingUiState

                val w = bookingState.pendingDestination
                if (w != null) {
                    val navigate = arg as ((String) -> Unit)
                    navigate.invoke(w)
                }
                Unit
            }

            4 -> {
                val scope = arg as CoroutineScope
                val holder = data as JobHolder

                // getAndSet(null) takes the previous job out of the holder, so no other caller can
                // take it too, and hands it to the new coroutine.
                val existingJob = holder.currentJob.getAndSet(null)

                val newJob = Launcher.launch(
                    scope,
                    null,
                    EventHandlerCoroutine(existingJob, holder),
                    3
                )

                // The new job is only stored if no other job was set in the meantime.
                holder.currentJob.compareAndSet(null, newJob)
            }

            5 -> {
                val r = data as StatusResult
                val m = arg
                val state = m as? DataStoreState
                // Example: state version 4 against r.version 5 gives true, version 6 gives false,
                // and an arg that is not a DataStoreState gives false.
                state != null && state.version <= r.version
            }

            6 -> {
                val uiContext = (arg as CoroutineScope).coroutineContext
                val holder = data as DecoderHolder

                // The decode runs on the scope's context, and cancelling the coroutine interrupts
                // the blocked thread.
                runInterruptible(uiContext) {
                    val decoder = holder.decoder as BitmapFactoryDecoder
                    BitmapFactoryDecoder.a(decoder)
                }
            }

            7 -> {
                val functions = arg as Broadcaster

                val logAll = data as (Broadcaster) -> Unit
                // The Broadcaster from arg is passed to the function held in data.
                logAll.invoke(functions)
                Unit
            }

            else -> {
                val p0 = arg as Broadcaster
                // Key names are collected once, so each requested item is checked against this
                // list.
                val p0Keys = p0.asMap().keys
                val p0FunctionNames = p0Keys.map { it.name }

                val p1 = data as Set<*>

                // True when every key is requested or any requested key is missing.
                run {
                    // EmptyKeys is checked by identity before isEmpty, so that object yields true.
                    // Example: with names [a, b], {a, c} gives true, {a} gives false, and any
                    // other empty set gives false.
                    if (p1 === EmptyKeys) {
                        return@run true
                    }
                    if (p1.isEmpty()) {
                        false
                    } else {
                        for (item in p1) {
                            // A requested item that is not a String makes this cast throw.
                            if (!p0FunctionNames.contains(item as String)) {
                                return@run true
                            }
                        }
                        false
                    }
                }
            }
        }
}
