package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Runs a backend call for a repository and logs its failure under "applogs - <tag>"; the failure
 * comes back inside the Result instead of being thrown (cancellation still propagates).
 */
object ApiTracer {
    suspend fun <T> safeCall(tag: String, block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logError(tag, e)
            Result.failure(e)
        }

    @JvmStatic
    fun logError(tag: String, error: Throwable) {
        Log.e("applogs - $tag", "\u274c ${error.message}", error)
    }
}
