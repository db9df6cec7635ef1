package unnamed

import androidx.compose.ui.graphics.Color

/** Compose's Color(...) builders under the names the screens call; they return the packed colour. */
object ColorValues {
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}
