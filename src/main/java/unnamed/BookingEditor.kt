package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.GeoPoint
import com.beldania.laynfleet.core.model.PricingRate
import com.beldania.laynfleet.core.model.VehicleType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The booking screen's view model: LambdaDispatcher case 9 applies the screen's intents to [uiState]
 * and asks for a new estimate or schedule; the rates come from the pricing table.
 */
class BookingEditor(pricing: PricingTable) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(BookingUiState())

    init {
        viewModelScope.launch {
            pricing.observeRates().collect { rates ->
                val type = uiState.value.driver?.vehicle?.type ?: VehicleType.PRIVATE_CAR
                val rate = (rates as? Map<*, *>)?.get(type) as? PricingRate ?: PricingTable.defaultRates.getValue(type)
                uiState.update {
                    it.copy(ratePerKm = rate.ratePerKm, minimumFare = rate.minimumFare, returnTripPercent = rate.returnTripPercent,
                        waitRatePerMinute = rate.waitRatePerMinute, freeWaitMinutes = rate.freeWaitMinutes)
                }
                refreshEstimate()
            }
        }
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
