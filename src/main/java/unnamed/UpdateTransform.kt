/*
 * Turns the booking form's state, captured when it is submitted, into a Booking, sends it to the
 * editor's booking repository, and writes the new booking id or the error back into the editor's
 * UI state.
 */
package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Kind 9: the booking submit (LambdaDispatcher case 9), on the state read when Submit was pressed. */
class UpdateTransform(
    private val owner: Any?,
    private val value: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only kind 9 has a body, so any other kind fails at run time.
        when (kind) {
            9 -> {
                val editor = owner as BookingEditor
                val s = value as BookingUiState
                // With no chosen driver or vehicle, the type falls back to PRIVATE_CAR; the
                // scheduled time is sent only for SCHEDULED trips, and the return wait only for
                // return trips, otherwise null.
                val booking = Booking(
                    riderId = editor.riderId, type = s.type, pickup = s.pickup, dropoff = s.dropoff, note = s.note,
                    vehicleType = s.driver?.vehicle?.type ?: com.beldania.laynfleet.core.model.VehicleType.PRIVATE_CAR,
                    scheduledTime = if (s.type == BookingType.SCHEDULED) s.scheduledEpochMillis else null,
                    isReturnTrip = s.isReturnTrip, returnWaitMinutes = if (s.isReturnTrip) s.returnWaitMinutes else null,
                    waitPriceSnapshot = s.waitRatePerMinute, requestedDriverId = editor.requestedDriverId, upfrontPrice = s.upfrontPrice,
                    ratePerKmSnapshot = s.ratePerKm, minimumFareSnapshot = s.minimumFare,
                    returnPercentSnapshot = s.returnTripPercent, estimatedDistanceKm = s.estimatedDistanceKm,
                )
                // runCatching turns a throwing createBooking into a failure value, so loading is
                // cleared on both paths; a failure without a message shows the exception's
                // toString.
                val result = runCatching { editor.bookings.createBooking(booking) }
                editor.uiState.update {
                    result.fold({ id -> it.copy(loading = false, createdBookingId = id) },
                        { e -> it.copy(loading = false, error = e.message ?: e.toString()) })
                }
            }
            else -> throw IllegalArgumentException("UpdateTransform kind $kind is not in the build")
        }
    }
}
