/*
 * Immutable state of a booking screen: which location is being edited, pickup and dropoff with
 * return-trip options, ASAP or scheduled timing, fare inputs and computed price, and loading,
 * error and booking id results. Every field has a default, so BookingUiState() is the starting
 * state. Changes are made by copying, and the companion gives Java code a copy that takes the
 * fields by position plus a bitmask choosing which to keep.
 */
package unnamed

import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.OnlineDriver

data class BookingUiState(
    val step: LocationRole = LocationRole.PICKUP,
    val isQuickRide: Boolean = false,
    val driver: OnlineDriver? = null,

    val pickup: LocationPoint = LocationPoint(),
    val dropoff: LocationPoint = LocationPoint(),
    val isReturnTrip: Boolean = false,
    val returnWaitMinutes: Int = 0,

    val type: BookingType = BookingType.ASAP,
    val scheduledDate: String = "",
    val scheduledTime: String = "",
    val scheduledEpochMillis: Long? = null,

    val note: String = "",

    val pickupError: String? = null,

    val estimatedDistanceKm: Double = 0.0,
    val upfrontPrice: Double? = null,

    val ratePerKm: Double = 0.0,
    val minimumFare: Double = 0.0,
    val returnTripPercent: Double = 0.0,
    val waitRatePerMinute: Double = 0.0,
    val freeWaitMinutes: Int = 0,
    val waitSurcharge: Double = 0.0,

    val loading: Boolean = false,
    val createdBookingId: String? = null,
    val activeBookingId: String? = null,
    val error: String? = null,
) {
    companion object {
        /**
         * copy for the Java callers (LambdaDispatcher case 9): every field but isQuickRide, then a mask
         * whose set bit i keeps field i's own value (bit 1, isQuickRide, is always kept).
         */
        @JvmStatic
        fun `copy$default`(s: BookingUiState, step: LocationRole?, driver: OnlineDriver?, pickup: LocationPoint?, dropoff: LocationPoint?,
            isReturnTrip: Boolean, returnWaitMinutes: Int, type: BookingType?, scheduledDate: String?, scheduledTime: String?,
            scheduledEpochMillis: Long?, note: String?, pickupError: String?, estimatedDistanceKm: Double, upfrontPrice: Double?,
            ratePerKm: Double, minimumFare: Double, returnTripPercent: Double, waitRatePerMinute: Double, freeWaitMinutes: Int,
            waitSurcharge: Double, loading: Boolean, createdBookingId: String?, activeBookingId: String?, error: String?, mask: Int,
        ): BookingUiState {
            // Kotlin's infix and binds tighter than ==, so this reads (mask and (1 shl bit)) == 0.
            // It is true when the bit is clear, and then the passed argument is used. Example:
            // mask 1 keeps s.step and takes every other field from the arguments, while mask 0
            // takes them all.
            fun set(bit: Int) = mask and (1 shl bit) == 0
            // Arguments reach the constructor by position, so their order must follow the property
            // order. isQuickRide always comes from s. For a non-null property, a null argument
            // with its bit clear throws NullPointerException at !!.
            return BookingUiState(
                if (set(0)) step!! else s.step, s.isQuickRide, if (set(2)) driver else s.driver, if (set(3)) pickup!! else s.pickup,
                if (set(4)) dropoff!! else s.dropoff, if (set(5)) isReturnTrip else s.isReturnTrip,
                if (set(6)) returnWaitMinutes else s.returnWaitMinutes, if (set(7)) type!! else s.type,
                if (set(8)) scheduledDate!! else s.scheduledDate, if (set(9)) scheduledTime!! else s.scheduledTime,
                if (set(10)) scheduledEpochMillis else s.scheduledEpochMillis, if (set(11)) note!! else s.note,
                if (set(12)) pickupError else s.pickupError, if (set(13)) estimatedDistanceKm else s.estimatedDistanceKm,
                if (set(14)) upfrontPrice else s.upfrontPrice, if (set(15)) ratePerKm else s.ratePerKm,
                if (set(16)) minimumFare else s.minimumFare, if (set(17)) returnTripPercent else s.returnTripPercent,
                if (set(18)) waitRatePerMinute else s.waitRatePerMinute, if (set(19)) freeWaitMinutes else s.freeWaitMinutes,
                if (set(20)) waitSurcharge else s.waitSurcharge, if (set(21)) loading else s.loading,
                if (set(22)) createdBookingId else s.createdBookingId, if (set(23)) activeBookingId else s.activeBookingId,
                if (set(24)) error else s.error,
            )
        }
    }
}
