/*
 * Runs whole session flows through AppTest. Each test signs in as the seed technician, acts
 * through the app's screens or its SaversApplication instance, and waits on the main looper for
 * the outcome. Results are checked against the backend's data read through StandIn and against
 * UserUseCase's saved session.
 */
package com.wellevia.lightversion

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.wellevia.lightversion.ui.login.LoginActivity
import com.wellevia.lightversion.v2.ui.profilev2.ProfileV2Fragment
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Logout, analytics events. */
class SessionJobsTest : AppTest() {

    @Test
    fun logoutFromTheProfileTabClearsTheSessionAndItsPushToken() {
        val home = signIn() as TabHomeActivity
        // The token is sent and confirmed in the backend first, so its later absence shows that
        // logout removed it, not that it never arrived.
        SaversApplication.instance.sendPushTokenToServer("fcm-token-1")
        waitFor { StandIn.data().contains("fcm-token-1") }
        home.binding.bnvTabContainer.selectedItemId = R.id.profile_v2_frag_nav
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run the tab switch, the profile tab is the nav host's primary
        // navigation fragment.
        val profile = home.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment as ProfileV2Fragment
        profile.bindings.tvLogout.performClick()
        // peek leaves the started intent queued; the test only needs to see that LoginActivity was
        // requested.
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(UserUseCase().isLoggedIn)
        assertEquals(null, UserUseCase().savedPassword)
        assertFalse(StandIn.data().contains("fcm-token-1"))
    }

    @Test
    fun anInactiveTechnicianIsLoggedOutWhenTheOfficeUpdatesHim() {
        val home = signIn() as TabHomeActivity
        // The socket must be open before the event is sent, or no listener would receive it.
        waitFor { home.websocketManager.websocketState.name == "OPEN" }
        // The status changes only in the backend's data; the event itself carries an empty data
        // object.
        StandIn.put("technician", "status_id", 3)
        StandIn.send("/technician-updates", "new-update", """{"type":"technician_update","data":{}}""")
        // The login screen is started from the application here rather than from home, so the
        // application's shadow is watched.
        val app = shadowOf(ApplicationProvider.getApplicationContext<SaversApplication>())
        waitFor { app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(UserUseCase().isLoggedIn)
    }

    @Test
    fun analyticsEventsReachTheBackend() {
        signIn()
        SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_CALL_CX, 5001, mapOf("source" to "test"))
        // Matches the event name and the appointment id as adjacent JSON fields in the stored
        // text.
        waitFor { StandIn.data().contains("\"event_name\":\"appt_details_call_cx\",\"appointment_id\":5001") }
    }
}
