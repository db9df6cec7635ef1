/*
 * Turns incoming push messages into high-priority system notifications that open RiderActivity
 * with the message details as extras, and sends refreshed push tokens to the repository. Only the
 * chat_message and booking_status types produce a notification; any other type returns without
 * doing anything. Sender, title, body and IDs are each read from the first of several alternative
 * data keys that is present. Messages whose sender matches the signed-in user are skipped. The
 * activity later parses notif_type, driverUid, driverName, bookingId and status from the extras
 * written here.
 */
package com.beldania.laynrider.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import component.AppComponent
import componentholder.ComponentOwner
import com.beldania.laynrider.R
import com.beldania.laynrider.RiderActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import data.MessagingRepository
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.Logging

@AndroidEntryPoint
class LaynRiderMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var repository: MessagingRepository

    @Inject
    lateinit var auth: FirebaseAuth

    private val notificationIcon = R.mipmap.ic_laynrider_launcher
    private val targetActivity: Class<*> = RiderActivity::class.java

    override fun onCreate() {
        ((application as ComponentOwner).generatedComponent() as AppComponent).inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // A message with neither key falls back to "generic", which is not one of the handled
        // types, so it shows nothing.
        val notificationType = data["type"] ?: data["type"] ?: data["notif_type"] ?: "generic"

        if (notificationType == "chat_message" || notificationType == "booking_status") {
            // This can be null when no sender key is present. In that case the self-check below
            // never matches.
            val senderUid = data["driverUid"] ?: data["requesterUid"] ?: data["otherUserUid"]
            val senderName = data["driverName"] ?: data["requesterName"] ?: data["otherUserName"] ?: getString(R.string.notif_fallback_driver_name)

            val currentUid = auth.currentUser?.uid
            // Messages sent by the signed-in user are not shown
            if (currentUid != null && currentUid == senderUid) {
                if (!Logging.isDisabled()) {
                    Log.d(Logging.tag("KasilaynMessaging"),
                        "onMessageReceived: ignoring notification sent by self (uid=$currentUid)")
                }
                return
            }

            // Chat titles always name the sender. Booking titles use the data title, then the
            // payload title, then a default string.
            val rawTitle = if (notificationType == "chat_message") {
                getString(R.string.notif_new_message_from, senderName)
            } else {
                data["title"] ?: remoteMessage.notification?.title ?: getString(R.string.notif_default_title)
            }
            val rawBody = data["body"] ?: remoteMessage.notification?.body ?: ""
            val bookingId = data["bookingId"] ?: data["bookingId"]
            val chatId = data["chatId"] ?: data["chatId"]
            val status = data["status"] ?: data["bookingStatus"]

            // The hash of the first present sender, chat or booking ID serves as both the
            // notification ID and the PendingIntent request code. Repeat messages from sender
            // "abc" therefore replace one another, while messages with no IDs get a random ID and
            // stack.
            val notificationId = (senderUid ?: chatId ?: bookingId ?: Random.nextInt().toString()).hashCode()
            val activityClass = targetActivity

            val channelId = "kasilayn_general"
            val channelName = "General Notifications"

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it is missing, so later messages leave an existing
            // channel's settings unchanged.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(channelId, channelName, importance).apply {
                    description = "Notifications for bookings and messages"
                    enableLights(true)
                    enableVibration(true)
                }
                notificationManager.createNotificationChannel(channel)
            }

            val intent = Intent(this, activityClass).apply {
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP
                // removes activities stacked above an existing RiderActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("notif_type", notificationType)
                putExtra("bookingId", bookingId)
                putExtra("chatId", chatId)
                putExtra("status", status)
                // The one sender is written under every alias key, so a reader can use whichever
                // key it expects.
                putExtra("otherUserUid", senderUid)
                putExtra("otherUserName", senderName)
                putExtra("driverUid", senderUid)
                putExtra("driverName", senderName)
                putExtra("requesterUid", senderUid)
                putExtra("requesterName", senderName)
            }

            // UPDATE_CURRENT replaces the extras of a live PendingIntent with the same request
            // code, so tapping opens the newest data. IMMUTABLE is required when targeting Android
            // 12 and later.
            val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .apply {
                    setSmallIcon(notificationIcon)
                    setContentTitle(rawTitle)
                    setContentText(rawBody)
                    setStyle(NotificationCompat.BigTextStyle().bigText(rawBody))
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                }

            val notification = notificationBuilder.build()
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(notificationId, notification)

            return
        }
    }

    override fun onNewToken(token: String) {
        // The token is paired with the device's ANDROID_ID, or with "unknown" when none is
        // returned.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        // Registration is launched on the IO dispatcher so the repository call does not block this
        // callback.
        CoroutineScope(Dispatchers.IO).launch {
            repository.registerDeviceToken(token, androidId)
        }
    }
}
