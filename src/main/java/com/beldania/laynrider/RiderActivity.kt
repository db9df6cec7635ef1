/*
 * Hosts the rider's Compose navigation graph and passes it any notification that opened or
 * reopened the activity. On creation it injects dependencies, installs a process-wide string
 * resolver once, and asks for notification permission on Android 13 and later. Notification extras
 * from the launch intent, and from each later intent, are parsed into a NotificationData and
 * written into a state flow that the graph observes. The parsed extras are then removed from the
 * intent, so reading that intent again finds no notification.
 */
package com.beldania.laynrider

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import component.AppComponent
import componentholder.ComponentOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import notification.NotificationData
import text.UiStrings
import util.StringProvider

@AndroidEntryPoint
class RiderActivity : ComponentActivity() {

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * The launcher is registered as a field so it exists before the activity starts, as
     * registration requires. Its callback is empty, so a denial is not acted on here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Holds the latest parsed notification, or null. The flow object itself goes to the graph, so
     * values set later in onNewIntent reach UI that is already composed.
     */
    private val pendingNotification = MutableStateFlow<NotificationData?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        ((application as ComponentOwner).generatedComponent() as AppComponent).inject(this)
        super.onCreate(savedInstanceState)

        // The local copy makes the lambda capture the provider rather than the activity.
        val provider = stringProvider
        // The global string resolver is only installed once per process
        if (UiStrings.resolver == null) {
            UiStrings.resolver = { resId: Int -> provider.getString(resId) }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // This must run before the extras are removed below, because parsing reads them.
        pendingNotification.value = parseNotification(intent)

        intent?.apply {
            removeExtra("notif_type")
            removeExtra("driverUid")
            removeExtra("driverName")
            removeExtra("bookingId")
            removeExtra("status")
        }

        setContent {
            KasilaynRiderNavGraph(pendingNotification = pendingNotification)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, a later call to getIntent would still return the original launch
        // intent.
        setIntent(intent)
        pendingNotification.value = parseNotification(intent)
        intent.removeExtra("notif_type")
        intent.removeExtra("driverUid")
        intent.removeExtra("driverName")
        intent.removeExtra("bookingId")
        intent.removeExtra("status")
    }

    private fun parseNotification(intent: Intent?): NotificationData? {
        // Intents without notif_type give null. For example, an intent carrying only bookingId
        // resets the pending value to null in onNewIntent.
        val notifType = intent?.getStringExtra("notif_type") ?: return null
        val driverUid = intent.getStringExtra("driverUid")
        val driverName = intent.getStringExtra("driverName")
        val bookingId = intent.getStringExtra("bookingId")
        val status = intent.getStringExtra("status")
        return NotificationData(notifType, driverUid, driverName, bookingId, status)
    }
}
