package unnamed

import android.util.Log

/** The request and failure lines of the repositories' call logs. */
object SharedUtils {
    /** Logs "<prefix><method><payload>" and returns the start time in System.currentTimeMillis(). */
    @JvmStatic
    fun logRequest(prefix: String, methodName: String, payload: String, tag: String): Long {
        Log.d(tag, prefix + methodName + payload)
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun withPrefix(prefix: String, payload: Any?): String = prefix + payload

    @JvmStatic
    fun logFailure(head: String, separator: String, message: String?, tag: String, error: Throwable) {
        Log.e(tag, head + separator + message, error)
    }
}
