/*
 * Writes a debug log line for an emitted event, showing the time elapsed since a shared start
 * time.
 */
package unnamed

import android.util.Log
import kotlin.jvm.internal.Ref

internal class StreamEmitLogger(
    private val startTime: Ref.LongRef,
    private val logTag: String,
    private val eventName: String,
) {
    fun log(event: Any?) {
        // For example, a start of 1000 and a current time of 1250 give "250ms". A start of 0 or
        // below prints "-".
        val timeInfo = if (startTime.element > 0) "${System.currentTimeMillis() - startTime.element}ms" else "-"
        Log.d(logTag, "📥 [STREAM EMIT] ($timeInfo) $eventName => $event")
    }
}
