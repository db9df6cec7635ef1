/*
 * Seeds Firestore driver and user documents plus Realtime Database presence entries, then collects
 * DriverRepository.observeApprovedDrivers until the main looper settles. The first test shows
 * which drivers are kept and how each is joined with its user's display name and its presence. A
 * driver counts as online only when presence is fresh: 59 s old is online and 61 s is not. The
 * second test reads a single profile through fetchDriverProfile, including null for a missing
 * document.
 */
package unnamed

import com.beldania.laynfleet.core.model.OnlineDriver
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home's driver list: approved drivers only, test accounts hidden but one's own, online only with presence ≤ 60 s old. */
@RunWith(RobolectricTestRunner::class)
class DriverListRulesTest {
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    @Test
    fun listsApprovedDriversWithFreshPresenceAndHidesOtherTestAccounts() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        val auth = FirebaseAuth.getInstance()
        // me is the signed-in uid; its own driver document is a test account yet must still be
        // listed.
        val me = done(auth.createUserWithEmailAndPassword("tester@example.com", "secret1")).user!!.uid
        val db = FirebaseFirestore.getInstance()
        val drivers = db.collection("laynfleet").document("main").collection("drivers")
        // Writes a driver marked online with a vehicle and rating, plus a user document whose
        // displayName becomes the listed full name.
        fun driver(id: String, approval: String, testAccount: Boolean = false) {
            done(drivers.document(id).set(mapOf("approvalStatus" to approval, "online" to true, "testAccount" to testAccount,
                "ratingAvg" to 4.5, "vehicle" to mapOf("make" to "Toyota", "seats" to 4L, "type" to "PRIVATE_CAR"))))
            done(db.collection("users").document(id).set(mapOf("displayName" to "Name $id")))
        }
        driver("fresh", "APPROVED")
        driver("stale", "APPROVED")
        driver("pending", "PENDING")
        driver("tester", "APPROVED", testAccount = true)
        // Both tester and me are test accounts, but only me is the current user.
        driver(me, "APPROVED", testAccount = true)
        val now = System.currentTimeMillis()
        // Only fresh and stale get presence, 59 s and 61 s before now, on either side of the 60 s
        // limit; the other drivers have no entry.
        done(FirebaseDatabase.getInstance().getReference("driverLocations").setValue(mapOf(
            "fresh" to mapOf("online" to true, "updatedAt" to now - 59_000L, "lat" to -26.5, "lng" to 27.7),
            "stale" to mapOf("online" to true, "updatedAt" to now - 61_000L, "lat" to -26.4, "lng" to 27.6),
        )))

        var latest: List<OnlineDriver> = emptyList()
        // Unconfined runs the collector inline, so latest changes during the looper idles below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        DriverRepository(db, FirebaseDatabase.getInstance(), auth).observeApprovedDrivers().onEach { latest = it }.launchIn(scope)
        // Several idles let the listeners on both databases deliver; latest holds the last list
        // emitted.
        repeat(5) { ShadowLooper.idleMainLooper() }
        scope.cancel()

        // pending is not approved and tester is another user's test account, so three of the five
        // remain.
        assertEquals(setOf("fresh", "stale", me), latest.map { it.uid }.toSet())
        val fresh = latest.first { it.uid == "fresh" }
        assertEquals(true, fresh.online)
        assertEquals("Name fresh", fresh.fullName)
        assertEquals("Toyota", fresh.vehicle.make)
        assertEquals(-26.5, fresh.lat, 0.0)
        // stale's presence says online, but at 61 s old it is listed offline.
        assertEquals(false, latest.first { it.uid == "stale" }.online)
        // me has no presence entry, so it is listed offline even though its driver document says
        // online.
        assertEquals(false, latest.first { it.uid == me }.online)
    }

    @Test
    fun aDriversProfileReadsItsApprovalVehicleAndRating() = runBlocking {
        FirebaseFirestore.resetForTests()
        val db = FirebaseFirestore.getInstance()
        done(db.collection("laynfleet").document("main").collection("drivers").document("d1").set(mapOf("approvalStatus" to "APPROVED",
            "ratingAvg" to 4.5, "ratingCount" to 2L, "vehicle" to mapOf("make" to "Toyota", "plate" to "GP 1", "type" to "MINI_BUS"))))
        val repository = DriverRepository(db, FirebaseDatabase.getInstance(), FirebaseAuth.getInstance())
        val profile = repository.fetchDriverProfile("d1")!!
        assertEquals(com.beldania.laynfleet.core.model.ApprovalStatus.APPROVED, profile.approvalStatus)
        // The vehicle type stored as the name "MINI_BUS" reads back as the enum constant.
        assertEquals(com.beldania.laynfleet.core.model.VehicleType.MINI_BUS, profile.vehicle.type)
        assertEquals("GP 1", profile.vehicle.plate)
        assertEquals(4.5, profile.ratingAvg, 0.0)
        // A driver id with no document yields null rather than an error.
        assertEquals(null, repository.fetchDriverProfile("nobody"))
    }
}
