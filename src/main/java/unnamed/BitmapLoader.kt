package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a picked image for the crop screen. */
object BitmapLoader {
    /** The image at [uri], scaled down so that its longer side is at most [maxSide] px; null if it can't be read. */
    suspend fun loadScaled(context: Context, uri: Uri?, maxSide: Int): Bitmap? = withContext(Dispatchers.IO) {
        if (uri == null) return@withContext null
        runCatching {
            val resolver = context.contentResolver
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return@runCatching null
            val longer = max(bitmap.width, bitmap.height)
            if (longer <= maxSide) bitmap
            else Bitmap.createScaledBitmap(bitmap, (bitmap.width * maxSide.toFloat() / longer).roundToInt(),
                (bitmap.height * maxSide.toFloat() / longer).roundToInt(), true)
        }.getOrNull()
    }
}
