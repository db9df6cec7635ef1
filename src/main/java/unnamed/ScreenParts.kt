/*
 * Turns a booking status into its localized label. It picks a string id with a when over the
 * status and reads it through StringResources.get with the caller's composer, so the label is read
 * during composition.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynrider.R

// Screen parts that the cards call.

object ScreenParts {
    /** A booking status's label (RideUiHelpers.bookingStatusLabel). */
    @JvmStatic
    fun statusLabel(status: BookingStatus, composer: Composer): String = StringResources.get(composer, when (status) {
        // The when has no else branch, so it must name every BookingStatus. A new status won't
        // compile here until it is given a string id.
        BookingStatus.PENDING -> R.string.booking_status_pending
        BookingStatus.QUOTED -> R.string.booking_status_quoted
        BookingStatus.ACCEPTED -> R.string.booking_status_accepted
        BookingStatus.SCHEDULED_CONFIRMED -> R.string.booking_status_scheduled_confirmed
        BookingStatus.EN_ROUTE -> R.string.booking_status_en_route
        BookingStatus.ARRIVED -> R.string.booking_status_arrived
        BookingStatus.IN_TRIP -> R.string.booking_status_in_trip
        BookingStatus.AT_DESTINATION -> R.string.booking_status_at_destination
        BookingStatus.RETURN_TRIP -> R.string.booking_status_return_trip
        BookingStatus.COMPLETED -> R.string.booking_status_completed
        BookingStatus.CANCELLED -> R.string.booking_status_cancelled
        BookingStatus.CANCELLED_NO_DRIVER -> R.string.booking_status_cancelled_no_driver
        BookingStatus.CANCELLED_EXPIRED -> R.string.booking_status_cancelled_expired
        BookingStatus.DRIVER_UNAVAILABLE -> R.string.booking_status_driver_unavailable
    })
}
