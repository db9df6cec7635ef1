package data

import com.beldania.laynfleet.core.model.PushType
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await
import unnamed.DeviceRepository

class MessagingRepository(private val devices: DeviceRepository) {

    /**
     * Stores the push token in this device's entry for the signed-in user
     * (users/{uid}/devices/laynrider/entries/{androidId}); signed out, there is no entry to store it in.
     */
    suspend fun registerDeviceToken(token: String, androidId: String) {
        val uid = devices.auth.currentUser?.uid ?: return
        devices.collectionFor(uid).document(androidId)
            .set(mapOf("pushToken" to token, "pushType" to PushType.FCM.name, "lastSeenAt" to System.currentTimeMillis()), SetOptions.merge())
            .await()
    }
}
