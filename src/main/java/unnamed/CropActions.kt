package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.res.stringResource
import com.beldania.laynrider.R
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The crop screen's own actions (CropScreenContent): gestures, zoom buttons, recentring and the confirm step.

/** Pinch zooms within [minScale]..[maxScale]; a drag pans the image. */
class CropGestureHandler(
    private val minScale: Float, private val maxScale: Float,
    private val scale: MutableFloatState, private val offsetX: MutableFloatState, private val offsetY: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, zoom, _ ->
            scale.floatValue = (scale.floatValue * zoom).coerceIn(minScale, maxScale)
            offsetX.floatValue += pan.x
            offsetY.floatValue += pan.y
        }
    }
}

/** Fit (kind 0) and fill (kind 1): sets the scale to [target] and centres the image. */
class CropZoomAction(
    private val target: Float, private val scale: MutableFloatState,
    private val offsetX: MutableFloatState, private val offsetY: MutableFloatState, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scale.floatValue = target
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
    }
}

/** Zoom out (kind 0) or in (kind 1) by one step, within [minScale]..[maxScale]. */
class ZoomAction(private val minScale: Float, private val maxScale: Float, private val scale: MutableFloatState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val step = if (kind == 0) 1f / ZOOM_STEP else ZOOM_STEP
        scale.floatValue = (scale.floatValue * step).coerceIn(minScale, maxScale)
    }

    private companion object {
        const val ZOOM_STEP = 1.2f
    }
}

/** Kind 8: recentres the image (both offsets back to 0). */
class ClampLambda(private val kind: Int, private val offsetX: MutableFloatState, private val offsetY: MutableFloatState) : () -> Unit {
    override fun invoke() {
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
    }
}

/** Kind 17: the zoom slider writes its value into the scale. */
class DelegateLambda(private val state: MutableFloatState, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        state.floatValue = value
    }
}

/**
 * Crops the square under the frame out of [bitmap] (the image is drawn at [scale] from ([imageLeft], [imageTop]); the
 * frame of side [side] starts at ([frameLeft], [frameTop])), scales it to at most 1024 px and hands [onCropped] the
 * JPEG bytes, at most 1,000,000 of them. [busy] holds true meanwhile.
 */
class CropConfirmAction(
    private val scale: Float, private val frameLeft: Float, private val imageLeft: Int,
    private val frameTop: Float, private val imageTop: Int, private val side: Float,
    private val scope: CoroutineScope, private val busy: MutableState<Boolean>,
    private val bitmap: Bitmap, private val onCropped: (ByteArray) -> Unit,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        scope.launch {
            try {
                onCropped(withContext(Dispatchers.Default) { crop() })
            } finally {
                busy.value = false
            }
        }
    }

    private fun crop(): ByteArray {
        val x = ((frameLeft - imageLeft) / scale).roundToInt().coerceIn(0, bitmap.width - 1)
        val y = ((frameTop - imageTop) / scale).roundToInt().coerceIn(0, bitmap.height - 1)
        val size = min((side / scale).roundToInt(), min(bitmap.width - x, bitmap.height - y)).coerceAtLeast(1)
        var cropped = Bitmap.createBitmap(bitmap, x, y, size, size)
        if (size > MAX_SIDE) cropped = Bitmap.createScaledBitmap(cropped, MAX_SIDE, MAX_SIDE, true)
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= MAX_BYTES || quality <= 10) return out.toByteArray()
            quality = max(10, quality - 15)
        }
    }

    private companion object {
        const val MAX_SIDE = 1024
        const val MAX_BYTES = 1000000
    }
}

/** The crop screen's button labels that are not string cases of ComposeContentLambda. */
object CropButtonLabels {
    @JvmField val ZOOM_OUT: @Composable RowScope.() -> Unit = { Text("\u2212") }
    @JvmField val ZOOM_IN: @Composable RowScope.() -> Unit = { Text("+") }
    @JvmField val CANCEL: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }
}
