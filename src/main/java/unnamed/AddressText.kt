package unnamed

import androidx.compose.runtime.Composable

/** The address line a screen shows: the whole address when [full], else its first part (up to the first comma). */
object AddressText {
    @Composable
    @JvmStatic
    fun displayText(address: String, full: Boolean): String =
        if (full) address.trim() else address.substringBefore(',').trim()
}
