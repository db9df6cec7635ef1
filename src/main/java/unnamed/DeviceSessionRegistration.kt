/*
 * Builds a DeviceSession record for this Android device and writes it into the repository's
 * per-channel collection, using the device's ANDROID_ID as the document id. The existing sessions
 * are read once, and that one snapshot decides both the preferred flag and the kept creation time,
 * so the write waits until the read completes.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynfleet.core.model.Platform
import com.beldania.laynfleet.core.model.PushType
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * Registers or updates the DeviceSession of the current device and returns its id.
 */
suspend fun registerDeviceSession(
    repository: DeviceRepository,
    channelName: String
): String {
    val context = repository.context as Context
    // When ANDROID_ID is null, the literal "unknown" becomes the document id.
    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
    val ref = repository.deviceSessions(channelName)

    // Fetch push token
    val pushRegistration = PushTokenFetcher.getRegistration(context)
    // A null registration or any provider other than GMS or HMS maps to PushType.NONE, and the
    // stored token then becomes an empty string.
    val pushType = when (pushRegistration?.provider) {
        PushProvider.GMS -> PushType.FCM
        PushProvider.HMS -> PushType.HMS
        else -> PushType.NONE
    }

    // Example: with sessions for devices A (preferred) and B, B is written with preferred false,
    // while A re-registering stays true because its own document is skipped.
    val snapshot = ref.get().await()
    // If another device is already preferred, this one isn't
    val isPreferred = !snapshot.documents.any { doc ->
        doc.id != deviceId && doc.get("preferred") == true
    }

    val now = System.currentTimeMillis()
    // createdAt comes from this device's stored document when one exists, so a repeat registration
    // keeps the first timestamp and only lastSeenAt moves to now.
    val deviceSession = DeviceSession(
        deviceId = deviceId,
        platform = Platform.ANDROID,
        model = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
        osVersion = "Android ${Build.VERSION.RELEASE}",
        appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        } catch (_: Throwable) {
            ""
        },
        pushType = pushType,
        pushToken = pushRegistration?.token ?: "",
        preferred = isPreferred,
        lastSeenAt = now,
        createdAt = snapshot.documents.firstOrNull { it.id == deviceId }?.getLong("createdAt") ?: now
    )

    // The merge write keeps any stored fields that DeviceSession does not set.
    ref.document(deviceId).set(deviceSession, SetOptions.merge()).await()

    return deviceId
}
