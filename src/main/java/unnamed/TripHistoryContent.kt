package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynrider.R
import kotlin.math.roundToInt

/** What the trip history shows: the finished trips, newest first, once they have loaded. */
data class TripHistoryState(val trips: List<TripSummary> = emptyList(), val isLoading: Boolean = true)

/** The trip history's events: back, and opening a trip (its detail, where a completed trip is rated). */
object TripHistoryBack

data class OpenTrip(val bookingId: String)

/** The history's back action (15): tells [onEvent] to go back. */
class IndexedEventCallback(private val kind: Int, private val onEvent: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onEvent(TripHistoryBack)
}

/** The trip history's body (kind 7) under its top bar: loading, the empty text, or a card per trip. */
class IndexedContentBody(private val kind: Int, private val state: TripHistoryState, private val onEvent: (Any?) -> Unit) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) {
            val modifier = Modifier.fillMaxSize().padding(padding as PaddingValues)
            when {
                state.isLoading -> Column(modifier) { AppHelpers.loadingIndicator(currentComposer, 0) }
                state.trips.isEmpty() -> Text(stringResource(R.string.trip_history_empty), modifier.padding(16.dp))
                else -> LazyColumn(modifier.padding(horizontal = 16.dp)) {
                    items(state.trips, key = { it.bookingId }) { trip ->
                        RideUiHelpers.tripSummaryCard(trip, UserRole.RIDER, { onEvent(OpenTrip(trip.bookingId)) },
                            Modifier.padding(vertical = 6.dp), currentComposer, 0)
                    }
                }
            }
        }
        return Unit
    }
}

/** A trip card's content: the other party, the status, the places, the price and when; a completed trip not yet rated offers rating. */
class SummaryCardContent(private val summary: TripSummary?, private val role: UserRole, private val onClick: () -> Unit) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val trip = summary ?: return Unit
        showContent(composer) {
            Column(Modifier.padding(16.dp)) {
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                    Text(trip.counterpartyName, fontWeight = FontWeight.Bold)
                    RideUiHelpers.bookingStatusLabel(trip.status, currentComposer, 0)
                }
                Text("${trip.pickupAddress} → ${trip.dropoffAddress}")
                trip.price?.let { Text("R ${it.roundToInt()}") }
                if (trip.updatedAt > 0L) Text(UiHelpers.formatDateTime(trip.updatedAt))
                if (trip.rated) {
                    Text(stringResource(R.string.trip_history_rated))
                } else if (trip.status == BookingStatus.COMPLETED) {
                    @Suppress("UNCHECKED_CAST")
                    TextButton(onClick = onClick) { (ComposeContentLambda(19) as Function2<Composer, Int, Unit>)(currentComposer, 0) }
                }
            }
        }
        return Unit
    }
}
