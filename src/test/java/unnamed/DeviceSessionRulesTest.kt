/*
 * Exercises DeviceRepository, SyncDeviceLambda and registerDeviceSession against the Firebase test
 * instances. The seed signs up one user, sets ANDROID_ID to "this-device" and writes three device
 * documents with only that one preferred. Every test then reads the devices collection back
 * through preferred(). SyncDeviceLambda kind 0 makes a device preferred, and kind 1 unlinks one
 * and signs out when its id is the current ANDROID_ID. registerDeviceSession returns the current
 * id and keeps an earlier createdAt while moving lastSeenAt forward.
 */
package unnamed

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device rules of the devices screen: one preferred device, unlinking, and signing out when it is this device. */
@RunWith(RobolectricTestRunner::class)
class DeviceSessionRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var repository: DeviceRepository
    private lateinit var uid: String

    /**
     * Blocks on a Play Services Task and returns its result, rethrowing the task's failure.
     */
    private fun <T> done(task: Task<T>): T = runBlocking { task.await() }

    @Before
    fun seed() {
        // Both resets run before any getInstance call below, so the user and documents are created
        // on the instances obtained after them.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
        // The repository takes this secure setting as the current device's id, which makes
        // "this-device" the signed-in device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "this-device")
        val auth = FirebaseAuth.getInstance()
        // Creating the account also signs it in, which the sign-out checks rely on.
        uid = done(auth.createUserWithEmailAndPassword("rider@example.com", "secret1")).user!!.uid
        repository = DeviceRepository(context, auth, FirebaseFirestore.getInstance())
        // Exactly one seeded device is preferred, the state the preferred-device rule keeps.
        for ((id, preferred) in listOf("this-device" to true, "tablet" to false, "old-phone" to false)) {
            done(repository.devices(uid).document(id).set(mapOf("deviceId" to id, "preferred" to preferred)))
        }
    }

    /**
     * Maps every device document id to its preferred flag, with null where the field is absent.
     */
    private fun preferred(): Map<String, Boolean?> =
        done(repository.devices(uid).get()).documents.associate { it.id to it.getBoolean("preferred") }

    @Test
    fun makingADevicePreferredLeavesItTheOnlyPreferredOne() = runBlocking {
        // Kind 0 marks the tablet and clears the old preferred device, so this-device goes from
        // true to false.
        SyncDeviceLambda(0, repository, uid, "tablet").invokeSuspend()
        assertEquals(mapOf("this-device" to false, "tablet" to true, "old-phone" to false), preferred())
    }

    @Test
    fun unlinkingAnotherDeviceRemovesItAndKeepsThisOneSignedIn() = runBlocking {
        // Kind 1 deletes the old phone's document; its id differs from ANDROID_ID, so the user
        // stays signed in.
        SyncDeviceLambda(1, repository, uid, "old-phone").invokeSuspend()
        assertEquals(setOf("this-device", "tablet"), preferred().keys)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun unlinkingThisDeviceRemovesItAndSignsOut() = runBlocking {
        SyncDeviceLambda(1, repository, uid, "this-device").invokeSuspend()
        assertFalse("this-device" in preferred())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aRegisteredDeviceIsPreferredOnlyWhenNoOtherDeviceIs() = runBlocking {
        // this-device is already preferred in the seed and stays preferred after registering.
        registerDeviceSession(repository, "laynrider")
        assertEquals(true, preferred()["this-device"])
        // A new ANDROID_ID makes the next registration a new device, and because this-device is
        // still preferred, new-phone is written with preferred false.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "new-phone")
        assertEquals("new-phone", registerDeviceSession(repository, "laynrider"))
        assertEquals(false, preferred()["new-phone"])
    }

    @Test
    fun registeringAgainKeepsWhenTheDeviceWasFirstRegistered() = runBlocking {
        // A fixed early createdAt lets the test tell whether registering overwrote it.
        done(repository.devices(uid).document("this-device").update("createdAt", 1_000L))
        registerDeviceSession(repository, "laynrider")
        val entry = done(repository.devices(uid).document("this-device").get())
        assertEquals(1_000L, entry.getLong("createdAt"))
        // lastSeenAt, unlike createdAt, is moved to a later value.
        assertTrue(entry.getLong("lastSeenAt")!! > 1_000L)
    }
}
