/*
 * Gets the startup checker from the application's generated AppComponent, runs
 * LocationResolver.checkAppState on it and reads the outcome from its startupState. The first test
 * shows that, online, the appConfig/main document decides before the account. maintenanceMode
 * gives Maintenance with its message, and a minSupportedAndroidVersion of 2 gives UpdateRequired
 * with the storeUrlPlay link while 1 does not. The second test signs up a user and shows SignedOut
 * until this device has an entry under that user, then Ready, then AccountSuspended once suspended
 * is set.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.beldania.laynrider.LaynRiderApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start-up gate (LocationResolver.checkAppState) on the stand-ins, as the component builds it. */
@RunWith(RobolectricTestRunner::class)
class StartupGateTest {
    private val app = ApplicationProvider.getApplicationContext<LaynRiderApp>()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Taken once at construction; resetForTests clears this same FirebaseAuth instance in place,
     * so the reference stays valid after each reset.
     */
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    private fun outcome(): MaintenanceState? {
        val checker = (app.generatedComponent() as AppComponent).startupChecker()
        runBlocking { LocationResolver.checkAppState(checker) }
        return checker.startupState.value.outcome
    }

    private fun appConfig(vararg fields: Pair<String, Any>) {
        firestore.collection("appConfig").document("main").set(mapOf(*fields))
    }

    private fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun appConfigDecidesBeforeTheAccountWhenOnline() {
        assertEquals(SignedOut, outcome())
        appConfig("maintenanceMode" to true, "maintenanceMessage" to "Back at six")
        assertEquals(Maintenance("Back at six"), outcome())
        // set replaces the whole document, so the maintenanceMode written just before is gone and
        // the version rule decides.
        appConfig("minSupportedAndroidVersion" to 2L, "storeUrlPlay" to "https://store.example/laynrider")
        assertEquals(UpdateRequired("https://store.example/laynrider"), outcome())
        appConfig("minSupportedAndroidVersion" to 1L)
        assertEquals(SignedOut, outcome())
        // Offline, appConfig is not read at all.
        appConfig("maintenanceMode" to true)
        goOffline()
        assertEquals(SignedOut, outcome())
    }

    @Test
    fun aSignedInUserNeedsAnActiveAccountAndThisDevicesEntry() {
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        val uid = auth.currentUser!!.uid
        firestore.collection("users").document(uid).set(mapOf("email" to "rider@example.com"))
        assertEquals(SignedOut, outcome())
        // The device entry is keyed by this device's ANDROID_ID, or by "unknown" when that is
        // null.
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        DeviceRepository(app, auth, firestore).collectionFor(uid).document(androidId).set(mapOf("pushToken" to "token-1"))
        assertEquals(Ready, outcome())
        firestore.collection("users").document(uid).update("suspended", true)
        assertEquals(AccountSuspended, outcome())
        // Offline, a signed-in user is let through unchecked.
        goOffline()
        assertEquals(Ready, outcome())
    }
}
