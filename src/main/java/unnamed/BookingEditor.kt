package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.GeoPoint
import com.beldania.laynfleet.core.model.PricingRate
import com.beldania.laynfleet.core.model.VehicleType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The booking screen's view model: LambdaDispatcher case 9 applies the screen's intents to [uiState]
 * and asks for a new estimate or schedule; the rates come from the pricing table (for the chosen
 * driver's vehicle type), and UpdateTransform kind 9 writes the booking for [riderId].
 */
class BookingEditor(
    pricing: PricingTable,
    @JvmField val bookings: BookingRepository,
    @JvmField val riderId: String,
    drivers: DriverRepository,
    driverUid: String,
    isQuick: Boolean,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(BookingUiState(isQuickRide = isQuick))
    @JvmField
    val requestedDriverId: String? = driverUid.takeIf { !isQuick && it.isNotBlank() }
    private var rates: Any? = null

    init {
        viewModelScope.launch {
            pricing.observeRates().collect { rates = it; applyRates() }
        }
        // A chosen driver's vehicle type picks the rate; a quick ride takes the private car's.
        if (!isQuick && driverUid.isNotBlank()) viewModelScope.launch {
            val driver = drivers.observeApprovedDrivers().mapNotNull { list -> list.find { it.uid == driverUid } }.first()
            uiState.update { it.copy(driver = driver) }
            applyRates()
        }
        // The rider's open booking (the statuses home counts as open) turns a submit into going to it.
        val open = listOf(BookingStatus.PENDING, BookingStatus.QUOTED, BookingStatus.ACCEPTED, BookingStatus.EN_ROUTE,
            BookingStatus.ARRIVED, BookingStatus.IN_TRIP)
        viewModelScope.launch {
            bookings.observeBookings(riderId).collect { list ->
                uiState.update { s -> s.copy(activeBookingId = list.firstOrNull { it.status in open }?.id) }
            }
        }
    }

    private fun applyRates() {
        val type = uiState.value.driver?.vehicle?.type ?: VehicleType.PRIVATE_CAR
        val rate = (rates as? Map<*, *>)?.get(type) as? PricingRate ?: PricingTable.defaultRates.getValue(type)
        uiState.update {
            it.copy(ratePerKm = rate.ratePerKm, minimumFare = rate.minimumFare, returnTripPercent = rate.returnTripPercent,
                waitRatePerMinute = rate.waitRatePerMinute, freeWaitMinutes = rate.freeWaitMinutes)
        }
        refreshEstimate()
    }

    /**
     * Fare over the pickup to drop-off distance: distance times the rate, never under the minimum
     * fare; a return trip adds returnTripPercent of that and the wait beyond the free minutes.
     */
    fun refreshEstimate() = uiState.update { s ->
        if (s.pickup.address.isBlank() || s.dropoff.address.isBlank()) {
            return@update s.copy(estimatedDistanceKm = 0.0, upfrontPrice = null, waitSurcharge = 0.0)
        }
        val km = GeoUtils.distanceMeters(GeoPoint(s.pickup.lat, s.pickup.lng), GeoPoint(s.dropoff.lat, s.dropoff.lng)) / 1000.0
        val oneWay = maxOf(km * s.ratePerKm, s.minimumFare)
        val wait = if (s.isReturnTrip) (s.returnWaitMinutes - s.freeWaitMinutes).coerceAtLeast(0) * s.waitRatePerMinute else 0.0
        val fare = if (s.isReturnTrip) oneWay + oneWay * s.returnTripPercent / 100.0 + wait else oneWay
        s.copy(estimatedDistanceKm = km, upfrontPrice = fare, waitSurcharge = wait)
    }

    /** The picked date ("yyyy-MM-dd") and time ("HH:mm") as one instant; both make the booking SCHEDULED. */
    fun refreshSchedule() = uiState.update { s ->
        val millis = runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("${s.scheduledDate} ${s.scheduledTime}")?.time
        }.getOrNull()
        if (millis == null) s.copy(scheduledEpochMillis = null) else s.copy(scheduledEpochMillis = millis, type = BookingType.SCHEDULED)
    }
}
