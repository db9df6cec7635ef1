package unnamed

import androidx.compose.ui.graphics.Color

/** Compose's Color(...) builders under the names the screens call; they return the packed colour. */
object ColorValues {
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()

    /** The packed [color] with its alpha set to [alpha]. */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
