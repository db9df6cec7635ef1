package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState

// Loads the bitmap for uri and stores it in captureImage
internal suspend fun Context.decodeAndStoreBitmap(uri: Uri?, captureImage: MutableState<Bitmap?>) {
    // Overwrites the previous bitmap with whatever loadScaled returns, null included.
    captureImage.value = BitmapLoader.loadScaled(this, uri, 2048)
}
