package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.withContext

// Encodes the bitmap on the background dispatcher and passes the bytes to cb
internal suspend fun Bitmap.compress(quality: Float, scaleFactor: Float, maxSize: Float, cb: (ByteArray?) -> Unit) {
    val bytes = withContext(CoroutineContexts.background) {
        encodeToBytes(maxSize, quality, scaleFactor)
    }
    // cb runs back in the caller's context once encoding finishes, and may receive null.
    cb(bytes)
}
