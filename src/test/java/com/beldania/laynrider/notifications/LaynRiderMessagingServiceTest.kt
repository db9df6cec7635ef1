/*
 * Calls the messaging service's two callbacks directly on an instance built by Robolectric, with a
 * signed-in user. onNewToken must write the token into this device's entry, which is found through
 * DeviceRepository.collectionFor(uid) and keyed by ANDROID_ID. That write completes
 * asynchronously, so the test polls for it. onMessageReceived is checked as a filter: a chat
 * message whose driverUid is the signed-in user's own uid posts nothing. One from another driver
 * posts a notification titled with that driver's name.
 */
package com.beldania.laynrider.notifications

import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceRepository

@RunWith(RobolectricTestRunner::class)
class LaynRiderMessagingServiceTest {

    @Before
    fun reset() {
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    @Test
    fun aNewTokenIsStoredInThisDevicesEntryAsAnFcmToken() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        val service = Robolectric.setupService(LaynRiderMessagingService::class.java)
        service.onNewToken("token-42")
        // Falls back to unknown when no ANDROID_ID is set, the same key the code under test must
        // use for the entry to be found.
        val androidId = Settings.Secure.getString(service.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        val entry = DeviceRepository(service, auth, FirebaseFirestore.getInstance()).collectionFor(auth.currentUser!!.uid).document(androidId)
        var token: String? = null
        // Polls up to 250 times with 20 ms sleeps, about 5 s in all, because onNewToken returns
        // before its write lands.
        for (i in 0 until 250) {
            token = runBlocking { entry.get().await() }.getString("pushToken")
            if (token != null) break
            Thread.sleep(20)
        }
        assertEquals("token-42", token)
        // The token write also tags the entry's pushType as FCM.
        assertEquals("FCM", runBlocking { entry.get().await() }.getString("pushType"))
    }

    @Test
    fun aDriversMessageIsPostedAndTheRidersOwnIsNot() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("rider@example.com", "secret1")
        val service = Robolectric.setupService(LaynRiderMessagingService::class.java)
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(RemoteMessage.Builder("x").addData("type", "chat_message")
            .addData("driverUid", auth.currentUser!!.uid).addData("body", "Mine").build())
        // A message whose driverUid matches the signed-in user must post nothing at all.
        assertEquals(0, manager.allNotifications.size)
        service.onMessageReceived(RemoteMessage.Builder("x").addData("type", "chat_message")
            .addData("driverUid", "driver-1").addData("driverName", "Thabo").addData("body", "At the gate").build())
        val posted = manager.allNotifications.single()
        assertEquals("New message from Thabo", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("At the gate", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
