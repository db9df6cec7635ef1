/*
 * Builds a scheduled booking's card body as a ColumnScope lambda that the caller places inside its
 * own column-scoped container. The lines stack in a padded column, 4 dp apart, and the price and
 * confirmation lines read their string resources inside that lambda while it composes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynrider.R

/** A scheduled booking's card in AppHelpers.upcomingScheduledList: when, from and to, the price, and whether it is confirmed. */
@Suppress("UNUSED_PARAMETER")
fun ScheduledBookingContent(booking: Booking, timeLabel: String, onBookingClick: (Booking) -> Unit, confirmed: Boolean,
                            price: Double?): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp), Arrangement.spacedBy(4.dp)) {
        Text(timeLabel, style = MaterialTheme.typography.titleSmall)
        Text(booking.pickup.address, style = MaterialTheme.typography.bodyMedium)
        Text(booking.dropoff.address, style = MaterialTheme.typography.bodyMedium)
        // A null price drops the price line altogether rather than showing an empty or zero
        // amount. A set price is handed to the format string as its argument.
        if (price != null) {
            Text(stringResource(R.string.active_booking_price_display, price), style = MaterialTheme.typography.bodyMedium)
        }
        Text(
            stringResource(if (confirmed) R.string.rider_scheduled_confirmed_helper else R.string.rider_scheduled_pending_helper),
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
