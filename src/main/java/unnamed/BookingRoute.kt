/*
 * Runs the booking flow for the signed-in rider: it builds a BookingEditor, collects its uiState
 * and draws one of three steps chosen by state.step. Every user action becomes a MapIntent handed
 * to a single LambdaDispatcher (case 9), which also holds the pop-back callback. Both the system
 * back and the top back button go through SwitchedFunction0 kind 6 with the current state. A
 * pending rebook pair is fed in once as pickup and drop-off intents. Once the state carries a
 * createdBookingId, the screen moves to that booking's activeBooking route. TripDetails draws the
 * last step from the same state and intent function.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynrider.R
import com.google.firebase.auth.FirebaseAuth
import java.util.Calendar

/**
 * The booking route, for the chosen driver or a quick ride: the pickup, then the drop-off and one way
 * or return (AppHelpers.bookingTripStep), then when, the note and the fare; the intents go through
 * LambdaDispatcher case 9, back through SwitchedFunction0 kind 6. A written booking opens its
 * activeBooking route.
 */
@Composable
fun RideModel.BookingRoute(appState: AppState, nav: RouteController, driverUid: String, isQuick: Boolean) {
    // viewModel runs this factory only when the store has no editor yet, so a later driverUid or
    // isQuick for the same entry does not rebuild it; a missing user gives an empty riderId.
    val editor = viewModel {
        BookingEditor(component.pricingTable, component.bookingRepository, FirebaseAuth.getInstance().currentUser?.uid.orEmpty(),
            component.driverRepository, driverUid, isQuick)
    }
    val state by editor.uiState.collectAsState()
    // Keyed on the editor, so the dispatcher and its back callback stay the same object across
    // recompositions.
    val onIntent = remember(editor) { LambdaDispatcher(9, { nav.popBackStack() }, editor) }
    val intent: (MapIntent) -> Unit = { onIntent.invoke(it) }
    // Book again's places (from a trip's detail) go in once, as the pickup and drop-off picks do.
    LaunchedEffect(editor) { rebook?.let { (pickup, dropoff) -> rebook = null; intent(PickupLocationIntent(pickup)); intent(DateIntent(dropoff)) } }
    // Reads uiState.value when pressed rather than the collected state, so back always acts on the
    // newest state.
    val onBack = { SwitchedFunction0(6, editor.uiState.value, onIntent).invoke(); Unit }
    BackHandler(onBack = onBack)
    // Fires once for each new createdBookingId; null, the value before a booking is written, does
    // nothing.
    LaunchedEffect(state.createdBookingId) {
        // The pop target is the booking route's pattern with its placeholders, not the filled-in
        // path of this entry.
        state.createdBookingId?.let { Navigator.navigate(nav, "activeBooking/$it", "booking?driverUid={driverUid}&isQuick={isQuick}") }
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text(stringResource(R.string.common_back)) }
            Text(stringResource(R.string.booking_title), style = MaterialTheme.typography.titleMedium)
        }
        // weight(1f) gives the step body all the height left under the header row.
        val body = Modifier.weight(1f).fillMaxWidth().padding(16.dp)
        when (state.step) {
            LocationRole.PICKUP -> Column(body.verticalScroll(rememberScrollState()), Arrangement.spacedBy(16.dp)) {
                Text(stringResource(R.string.booking_step_pickup_title), style = MaterialTheme.typography.headlineSmall)
                // A search pick and a map pick (the preview below) send the same
                // PickupLocationIntent, so both go through the same pickup handling and can set
                // pickupError.
                LocationSearch.searchField(true, { intent(PickupLocationIntent(it)) }, null, null, currentComposer, 0, 12)
                state.pickupError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                RoutePreview.preview(state.pickup, state.dropoff, null, null, null, null, { intent(PickupLocationIntent(it)) }, currentComposer, 0, 60)
            }
            // The callbacks, in order: the chosen drop-off, back to pickup, clear the drop-off
            // with an empty LocationPoint, the return-trip toggle, the wait minutes, and on to
            // details.
            LocationRole.DROPOFF -> AppHelpers.bookingTripStep(state.pickup, state.dropoff, state.isReturnTrip, state.returnWaitMinutes,
                state.freeWaitMinutes, state.waitRatePerMinute, { intent(DateIntent(it)) }, { intent(PickupIntent(LocationRole.PICKUP)) },
                { intent(DateIntent(LocationPoint())) }, { intent(TimeIntent(it)) }, { intent(PassengersIntent(it)) },
                { intent(PickupIntent(LocationRole.DETAILS)) }, body, currentComposer, 0, 0)
            LocationRole.DETAILS -> TripDetails(state, intent, body)
        }
    }
}

/** The last step: the trip, its route and fare, now or scheduled, the note, and the request. */
@Composable
private fun TripDetails(state: BookingUiState, intent: (MapIntent) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    Column(modifier.verticalScroll(rememberScrollState()), Arrangement.spacedBy(12.dp)) {
        // Changing the drop-off first clears it, then steps back to DROPOFF, so that step opens
        // empty.
        Card(Modifier.fillMaxWidth(), content = TripCardContent({ intent(PickupIntent(LocationRole.PICKUP)) }, state.pickup,
            { intent(DateIntent(LocationPoint())); intent(PickupIntent(LocationRole.DROPOFF)) }, state.dropoff))
        RoutePreview.preview(state.pickup, state.dropoff, null, null, null, null, null, currentComposer, 0, 124)
        // Shown only while upfrontPrice is set; refreshEstimate clears it whenever the pickup or
        // drop-off address is blank.
        state.upfrontPrice?.let { Text(stringResource(R.string.booking_fare_estimate, it), style = MaterialTheme.typography.titleMedium) }
        AppHelpers.optionCard(stringResource(R.string.booking_when_now), state.type == BookingType.ASAP,
            { intent(NotesIntent(BookingType.ASAP)) }, null, currentComposer, 0)
        AppHelpers.optionCard(stringResource(R.string.booking_when_scheduled), state.type == BookingType.SCHEDULED,
            { intent(NotesIntent(BookingType.SCHEDULED)) }, null, currentComposer, 0)
        if (state.type == BookingType.SCHEDULED) {
            // Remembered from the first time the scheduled section is drawn, so the pickers open
            // at that moment even if the screen stays open for a while.
            val now = remember { Calendar.getInstance() }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton({
                    // The picker's zero-based month goes into DateValue unchanged.
                    DatePickerDialog(context, { _, y, m, d -> intent(DateValue(y, m, d)) }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)).show()
                }) { Text(state.scheduledDate.ifBlank { stringResource(R.string.booking_pick_date) }) }
                OutlinedButton({
                    // true asks for a 24-hour picker, matching the "HH:mm" that refreshSchedule
                    // parses.
                    TimePickerDialog(context, { _, h, min -> intent(TimeValue(h, min)) }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
                }) { Text(state.scheduledTime.ifBlank { stringResource(R.string.booking_pick_time) }) }
            }
        }
        OutlinedTextField(state.note, { intent(AddressIntent(it)) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.booking_note_label)) })
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Disabled while loading, so a second tap cannot send another SubmitIntent while one is in
        // progress.
        Button({ intent(SubmitIntent) }, Modifier.fillMaxWidth(), enabled = !state.loading) { Text(stringResource(R.string.booking_submit)) }
    }
}
