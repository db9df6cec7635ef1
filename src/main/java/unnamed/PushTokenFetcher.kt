/*
 * Finds this device's push token by picking a provider at run time: Google Play services first,
 * then Huawei Mobile Services, otherwise none. fetchPushToken probes each service. It then either
 * asks fetchFcmToken for a Firebase token, or reads the HMS app id from configuration and runs the
 * Huawei request on the IO dispatcher. Each call is timed and logged, and getRegistration is the
 * typed entry point over the shared FETCHER_16 instance.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Objects
class PushTokenFetcher(val kind: Int) {
    suspend fun fetchPushToken(context: Context): Any? {
        val TAG = "laynlogs - PushTokens"
        Log.d(TAG, "\u27a1\ufe0f [REQUEST] fetchPushToken()")

        val start = System.currentTimeMillis()


        // Any exception escaping this block is logged with the elapsed time in onFailure and then
        // rethrown, so callers see the original exception rather than null.
        return runCatching {
            // A failing availability probe counts as "not available"
            val provider = when {
                runCatching {
                    // A result code of 0 counts as available; Google is checked first, so a device
                    // where both services report 0 uses GMS.
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
                }.getOrDefault(false) -> PushProvider.GMS

                runCatching {
                    HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
                }.getOrDefault(false) -> PushProvider.HMS

                else -> PushProvider.NONE
            }

            val result = when (provider) {
                // Goes through the shared FETCHER_16 instance whichever instance is running;
                // fetchFcmToken turns its own failures into null, so this branch does not throw.
                PushProvider.GMS -> FETCHER_16.fetchFcmToken()
                PushProvider.HMS -> {
                    // A blank app id is treated the same as a missing one.
                    val appId = AppHelpers.readHmsConfigValue(context, "client/app_id")?.takeIf { it.isNotBlank() }
                    if (appId != null) {
                        @Suppress("UNCHECKED_CAST")
                        withContext(Dispatchers.IO, TaskSuspendLambda(context, appId, null, 3) as suspend CoroutineScope.() -> Any?)
                    } else {
                        Log.w(TAG, "HMS app_id missing; cannot fetch HMS Push token.")
                        null
                    }
                }
                PushProvider.NONE -> {
                    Log.w(TAG, "No mobile services on device; no push token available.")
                    null
                }
            }

            val ms = System.currentTimeMillis() - start
            Log.d(TAG, "\u2b05\ufe0f [RESPONSE] (${ms}ms) fetchPushToken() => $result")

            result
        }.onFailure { throwable ->
            val ms = System.currentTimeMillis() - start
            SharedUtils.logFailure(
                "\u274c [FAILURE] (${ms}ms) " + "fetchPushToken()",
                " => ", throwable.message, TAG, throwable
            )

            throw throwable
        }.getOrThrow()
    }

    /**
     * Waits on the Firebase token task; a failed task or a null token rejected by requireNonNull
     * is logged and yields null instead of an exception.
     */
    suspend fun fetchFcmToken(): PushRegistration? {
        return runCatching {
            val task = FirebaseMessaging.getInstance().token
            val s = task.await()
            PushRegistration(
                PushProvider.GMS, Objects.requireNonNull<String>(s)
            )
        }.onFailure { Log.e("laynlogs - PushTokens", "FCM token fetch failed", it) }
            .getOrNull()
    }

    companion object {
        @JvmField
        val FETCHER_16 = PushTokenFetcher(16)

        /** This device's push token and its provider, or null when there is none. */
        suspend fun getRegistration(context: Context): PushRegistration? = FETCHER_16.fetchPushToken(context) as PushRegistration?
    }
}
