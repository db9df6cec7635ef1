/*
 * Drives BookingEditor through LambdaDispatcher with intents, on an empty Firestore and a pricing
 * table built from it. Sebokeng serves as a pickup inside the service area and Durban as one
 * outside. The tests check two things. A bad pickup is stored with its error while the step stays
 * at PICKUP. SubmitIntent's checks fire in a fixed order, and an already open booking makes
 * submission return that booking instead.
 */
package unnamed

import com.beldania.laynfleet.core.model.LocationPoint
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking reducer (LambdaDispatcher case 9): the pickup's service-area check and the submit checks, in their order. */
@RunWith(RobolectricTestRunner::class)
class BookingSubmitRulesTest {
    private val inside = LocationPoint("Sebokeng", -26.578, 27.84)
    private val outside = LocationPoint("Durban", -29.8587, 31.0218)

    private fun editor(): BookingEditor {
        // The reset happens inside editor(), so each test builds its editor on an empty database.
        FirebaseFirestore.resetForTests()
        val db = FirebaseFirestore.getInstance()
        return BookingEditor(PricingTable(db), BookingRepository(db), "r1",
            DriverRepository(db, FirebaseDatabase.getInstance(), FirebaseAuth.getInstance()), "", true)
    }

    @Test
    fun aPickupOutsideTheServiceAreaIsKeptWithItsErrorAndTheStepStays() {
        val editor = editor()
        val onIntent = LambdaDispatcher(9, {}, editor)
        onIntent.invoke(PickupLocationIntent(outside))
        assertEquals(LocationRole.PICKUP, editor.uiState.value.step)
        // The form's pickup error has no full stop, unlike the submit message for the same check.
        assertEquals("Pickup must be inside the service area (within 176 km of centre)", editor.uiState.value.pickupError)
        onIntent.invoke(PickupLocationIntent(inside))
        // A valid pickup moves the step on to DROPOFF and clears the earlier error.
        assertEquals(LocationRole.DROPOFF, editor.uiState.value.step)
        assertNull(editor.uiState.value.pickupError)
    }

    @Test
    fun submitRefusesABlankPickupThenABlankDropOffThenAPickupOutsideTheAreaAndGoesToAnOpenBooking() {
        val editor = editor()
        val onIntent = LambdaDispatcher(9, {}, editor)
        onIntent.invoke(SubmitIntent)
        assertEquals("Please select a pickup location.", editor.uiState.value.error)
        onIntent.invoke(PickupLocationIntent(outside))
        onIntent.invoke(SubmitIntent)
        assertEquals("Please select a drop-off location.", editor.uiState.value.error)
        // DateIntent with a location fills the drop-off, leaving the area check as the only one
        // that fails.
        onIntent.invoke(DateIntent(inside))
        onIntent.invoke(SubmitIntent)
        assertEquals("Pickup must be inside the service area (within 176 km of centre).", editor.uiState.value.error)
        // A refused submit must not leave the editor loading.
        assertFalse(editor.uiState.value.loading)

        editor.uiState.update { it.copy(activeBookingId = "b_open") }
        onIntent.invoke(SubmitIntent)
        // With activeBookingId set, submit returns that id as createdBookingId even though the
        // outside pickup is still in place.
        assertEquals("b_open", editor.uiState.value.createdBookingId)
    }
}
