package unnamed

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.beldania.laynrider.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UiHelpers {
    /** The trip detail's bottom button label: book again. */
    @JvmField
    val buttonLabel: Function3<Any?, Any?, Any?, Any?> = object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            showContent(composer) { Text(stringResource(R.string.trip_detail_book_again)) }
            return Unit
        }
    }

    /** Date and time of a booking, in the app's date ("d MMM yyyy") and time ("HH:mm") forms. */
    @JvmStatic
    fun formatDateTime(millis: Long): String = SimpleDateFormat("d MMM yyyy, HH:mm", Locale.getDefault()).format(Date(millis))
}
