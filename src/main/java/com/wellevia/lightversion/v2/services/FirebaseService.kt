/*
 * Handles Firebase Cloud Messaging callbacks. A new token makes the application fetch its push
 * token again. Each message that has a notification part goes first to the deep-linking manager
 * and is then shown as a system notification. The data map travels as a Bundle into the tap intent
 * for TabHomeActivity. For chat pushes it also goes into an inline-reply intent for
 * QuickReplyBroadcastReceiver.
 */
package com.wellevia.lightversion.v2.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf

import com.wellevia.lightversion.QuickReplyBroadcastReceiver
import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseService: FirebaseMessagingService() {

    /**
     * The token argument is not kept here. getPushNotificationToken is called on the application
     * instance, and nothing happens while that instance is null.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val applicationInstance = SaversApplication.instance

        applicationInstance?.let{
            it.getPushNotificationToken()
        }

    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Data-only messages are dropped before deep-linking or display.
        if (message.notification == null) {
            return
        }

        val receivedData = message.data
        DeeplinkingManager.getInstance().processIncommingNotification(this, bundleOf(*receivedData.toList().toTypedArray()))
        sendNotification(receivedData.getOrDefault("page", "notifications"), message.notification?.title, message.notification?.body, receivedData)
    }

    private fun sendNotification(deeplinkPage: String, title: String?, body: String?, data: Map<String, String>) {
        val intent = Intent(this, TabHomeActivity::class.java)
        intent.putExtras(bundleOf(*data.toList().toTypedArray()))
        intent.putExtra("isFromPushNotification", true)
        // Together these flags start TabHomeActivity in a new task and clear any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code 0 with FLAG_UPDATE_CURRENT means each push overwrites the extras of the
        // same pending intent. FLAG_ONE_SHOT lets that intent fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = "default"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_puls_white)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // A chat push carries an inline reply; QuickReplyBroadcastReceiver sends it or hands it,
        // with the push's payload, to the chat screen.
        if (data["action"] == "chat") {
            val replyIntent = Intent(this, QuickReplyBroadcastReceiver::class.java).apply {
                putExtras(bundleOf(*data.toList().toTypedArray()))
                // A missing or non-numeric appointment_id becomes 0.
                putExtra("APPOINTMENT_ID", data["appointment_id"]?.toIntOrNull() ?: 0)
                putExtra("NOTIFICATION_ID", 0)
                putExtra("NOTIFICATION_CHANNEL", channelId)
            }
            // FLAG_MUTABLE lets the system add the typed reply text to this intent under the key
            // QUICK_REPLY_TEXT.
            val replyPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val remoteInput = RemoteInput.Builder("QUICK_REPLY_TEXT").setLabel("Reply").build()
            notificationBuilder.addAction(
                NotificationCompat.Action.Builder(R.drawable.ic_puls_white, "Reply", replyPendingIntent)
                    .addRemoteInput(remoteInput)
                    .build()
            )
        }

        val notificationManager = getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android API level 26, a notification channel must be included
        val channel =
            NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH)
        // Calling this on every push does not create a second channel with the same id.
        notificationManager.createNotificationChannel(channel)
        notificationBuilder.setChannelId(channelId)

        // The fixed id 0 makes each push replace the one shown before it. It matches the
        // NOTIFICATION_ID extra in the reply intent.
        notificationManager.notify(0, notificationBuilder.build())
    }

}
