/*
 * Covers FirebaseService's handling of chat pushes, quick replies, and LocationService's location
 * reports. chatPush builds a RemoteMessage from a bundle with notification keys and a chat action,
 * feeds it to a freshly created service, and returns the one posted notification with the given
 * title. The tests then open its content intent, answer through its reply action, or compare two
 * pushes' payloads. The location test reaches the service's private callback by reflection and
 * checks that the fix reaches the backend data.
 */
package com.wellevia.lightversion.v2.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.messaging.RemoteMessage
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.QuickReplyBroadcastReceiver
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.chat.ChatActivity
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push's notification and tap, quick reply from a chat notification, location reporting. */
class ServicesJobsTest : AppTest() {

    /**
     * A getter, so each use reads the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SaversApplication>()

    /** Google's service hands the app a chat push about appointment 5001; returns the notification shown. */
    private fun chatPush(title: String = "Office", appointmentId: String = "5001"): Notification {
        val service = Robolectric.buildService(FirebaseService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", "The customer called")
            putString("action", "chat")
            putString("appointment_id", appointmentId)
        }))
        // single fails if no notification, or more than one, has this title, so each push in a
        // test needs its own title.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == title }
    }

    @Test
    fun aPushIsShownAndItsTapOpensItsChat() {
        signIn()
        val notification = chatPush()
        // The content intent's saved intent is launched directly as TabHomeActivity, which must
        // then start ChatActivity.
        val home = Robolectric.buildActivity(TabHomeActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == ChatActivity::class.java.name }
    }

    @Test
    fun aQuickReplyIsSentOnTheOpenSocket() {
        val home = signIn() as TabHomeActivity
        // The reply is sent on the socket, so the socket must be OPEN before the push arrives.
        waitFor { home.websocketManager.websocketState.name == "OPEN" }
        val reply = chatPush().actions.single()
        val intent = Intent(shadowOf(reply.actionIntent).savedIntent)
        // addResultsToIntent puts the text under QUICK_REPLY_TEXT, where the notification's reply
        // box would put it.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("QUICK_REPLY_TEXT").build()), intent,
            Bundle().apply { putCharSequence("QUICK_REPLY_TEXT", "On my way") })
        QuickReplyBroadcastReceiver().onReceive(app, intent)
        waitFor { StandIn.data().contains("\"body\":\"On my way\"") }
    }

    @Test
    fun theLocationServiceReportsNewLocations() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        val service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).get()
        // mLocationCallback is private; reflection reads it so a location result can be delivered
        // by hand.
        val callback = LocationService::class.java.getDeclaredField("mLocationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        // The device's answer: a new fix.
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = 40.7506; longitude = -73.9935 })))
        waitFor { StandIn.data().contains("\"last_location\":{\"latitude\":40.7506,\"longitude\":-73.9935") }
    }

    /** A second push's tap carries its own payload, not the earlier push's. */
    @Test
    fun aSecondPushTapCarriesItsOwnPayload() {
        signIn()
        chatPush()
        val second = chatPush("Office again", "5002")
        // A reused pending intent would still carry 5001 from the first push; the second push's
        // tap must carry 5002.
        assertEquals("5002", shadowOf(second.contentIntent).savedIntent.getStringExtra("appointment_id"))
    }
}
