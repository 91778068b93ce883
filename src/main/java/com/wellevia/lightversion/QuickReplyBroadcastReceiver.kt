/*
 * Handles the quick-reply action from a chat notification. It reads the notification id, channel
 * and appointment id from the broadcast, pulls the typed text out of the RemoteInput results, then
 * branches on the websocket state. When the socket is OPEN the text goes straight to the chat
 * manager. Otherwise the text is written into the intent, the extras are handed to the deeplinking
 * manager as a pending push bundle, and the home screen is started as a fresh task. Both branches
 * replace the original notification with a "Reply sent" one under the same id.
 */
package com.wellevia.lightversion

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput

import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.managers.websockets.WebSocketState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class QuickReplyBroadcastReceiver : Hilt_QuickReplyBroadcastReceiver() {

    @Inject
    lateinit var websocketManager: WebSocketManagerProvider

    @Inject
    lateinit var chatManager: ChatManager

    /**
     * Set at the start of every onReceive; the private helpers read these fields instead of taking
     * them as parameters, so they must not run before onReceive assigns them.
     */
    private var context: Context? = null
    private var intent: Intent? = null

    private var notificationChannel: String? = null
    private var notificationId: Int? = null
    private var appointmentId: Int? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt's generated superclass performs injection before this body runs
        super.onReceive(context, intent)
        this.context = context
        this.intent = intent
        // Missing int extras fall back to 0; with a null intent the values become null, and
        // updateNotification then posts nothing.
        notificationId = intent?.getIntExtra("NOTIFICATION_ID", 0)
        notificationChannel = intent?.getStringExtra("NOTIFICATION_CHANNEL")
        appointmentId = intent?.getIntExtra("APPOINTMENT_ID", 0)

        //quick reply when websocket is open sends a message, when closed forwards and auto-sends message in chat
        websocketManager.websocketState.takeIf { websocket ->
            when (websocket) {
                WebSocketState.OPEN -> {
                    sendMessage()
                    true
                }
                else -> {
                    startChatScreen(context, appointmentId)
                    true
                }
            }
        } ?: return
    }

    private fun sendMessage() {
        chatManager.sendMessage(getMessageText(), appointmentId)
        updateNotification(notificationId, notificationChannel)
    }

    private fun startChatScreen(context: Context?, appointmentId: Int?) {
        // The reply is stored under the same key RemoteInput uses, so the bundle passed to
        // DeeplinkingManager below carries the text.
        intent?.putExtra("QUICK_REPLY_TEXT", getMessageText())
        val deeplinkingManager = DeeplinkingManager.getInstance()
        deeplinkingManager.setPendingPushNotificationBundle(intent?.extras)

        updateNotification(
            notificationId,
            notificationChannel
        )

        val tabHomeIntent = Intent(context, TabHomeActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a receiver context; combined with
            // CLEAR_TASK it wipes any existing task so TabHomeActivity becomes its root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context?.startActivity(tabHomeIntent)
    }

    private fun getMessageText(): String? {
        // Returns "" when there is no intent, but null when the RemoteInput results lack the key.
        val currentIntent = intent ?: return ""
        val results: Bundle? = RemoteInput.getResultsFromIntent(currentIntent)
        results?.getCharSequence("QUICK_REPLY_TEXT")?.let {
            return it.toString()
        }
        return null
    }

    /**
     * Posting under the original id makes the system replace the notification the user replied
     * from; nothing happens if context or id is null.
     */
    private fun updateNotification(notificationId: Int?, channelId: String?) {
        context?.let { con ->
            notificationId?.let { id ->
                // Build a new notification, which informs the user that
                // the system handled their interaction with the previous
                // notification.

                val notification = Notification.Builder(con, channelId)
                        .setSmallIcon(R.drawable.ic_puls_white)
                        .setContentText("Reply sent")
                        .build()
                // Plain assignment leaves FLAG_AUTO_CANCEL as the only flag, so tapping the
                // notification dismisses it.
                notification.flags = Notification.FLAG_AUTO_CANCEL

                // Issue the new notification.
                NotificationManagerCompat.from(con).notify(id, notification)
            }
        }
    }
}
