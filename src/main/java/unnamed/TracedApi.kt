package unnamed

import android.util.Log

/**
 * Logs a repository call under "applogs - <tag>" the way the repositories do by hand: the request with
 * its payload, then the response or the failure with the elapsed milliseconds. A failure is rethrown.
 */
object TracedApi {
    suspend fun <T> call(tag: String, call: String, payload: Map<String, Any?>, block: suspend () -> T): T {
        val logTag = "applogs - $tag"
        Log.d(logTag, "\u27a1\ufe0f [REQUEST] $call payload: $payload")
        val start = System.currentTimeMillis()
        try {
            val result = block()
            Log.d(logTag, "\u2b05\ufe0f [RESPONSE] (${System.currentTimeMillis() - start}ms) $call => $result")
            return result
        } catch (e: Throwable) {
            Log.e(logTag, "\u274c [FAILURE] (${System.currentTimeMillis() - start}ms) $call => ${e.message}", e)
            throw e
        }
    }
}
