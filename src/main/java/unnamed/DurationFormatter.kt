package unnamed

import androidx.compose.runtime.Composer

/** A duration in whole seconds as minutes and seconds, e.g. 65 gives "1:05". */
object DurationFormatter {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun formatSeconds(seconds: Int, composer: Composer): String {
        val s = kotlin.math.abs(seconds)
        return "%d:%02d".format(s / 60, s % 60)
    }
}
