package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UiHelpers {
    /** Date and time of a booking, in the app's date ("d MMM yyyy") and time ("HH:mm") forms. */
    @JvmStatic
    fun formatDateTime(millis: Long): String = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date(millis))
}
