package unnamed

import android.provider.Settings
import kotlinx.coroutines.tasks.await

/**
 * Suspend bodies for a user's devices: kind 0 marks [deviceId] as the preferred device,
 * any other kind removes it and signs out when it is this device.
 */
class SyncDeviceLambda(
    private val kind: Int,
    private val client: DeviceRepository,
    private val uid: String,
    private val deviceId: String,
) {
    suspend fun invokeSuspend(): Any? = when (kind) {
        0 -> {
            val snapshot = client.devices(uid).get().await()
            val batch = client.firestore.batch()
            // Every device document gets the flag, so at most the one whose id equals deviceId
            // ends up preferred.
            snapshot.documents.forEach { document ->
                batch.update(document.reference, "preferred", document.id == deviceId)
            }
            // The batch commits all updates or none.
            batch.commit().await()
        }
        else -> {
            // The delete runs before any sign-out, while still authenticated.
            client.devices(uid).document(deviceId).delete().await()

            // A null ANDROID_ID becomes "unknown", so sign-out happens only when deviceId matches
            // this device.
            val primaryId =
                Settings.Secure.getString(
                    client.context.contentResolver,
                    Settings.Secure.ANDROID_ID)
                    ?: "unknown"
            if (deviceId == primaryId) {
                client.auth.signOut()
            }
            Unit
        }
    }
}
