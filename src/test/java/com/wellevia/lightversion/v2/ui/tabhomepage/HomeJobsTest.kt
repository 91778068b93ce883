/*
 * Checks the home activity after sign-in: its five bottom tabs and their badges, a what's-new
 * dialog that appears once per app version, and badges moved by office messages. Messages are sent
 * through StandIn and arrive over the websocket. For that reason the badge test first waits for
 * the socket to be open, then compares each badge with the count it had before the message.
 */
package com.wellevia.lightversion.v2.ui.tabhomepage

import android.os.Looper
import com.bridelor.technicians.domain.managers.websockets.WebSocketState
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.whats_new.WhatsNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Home tabs and badges, what's new, websocket events. */
class HomeJobsTest : AppTest() {

    @Test
    fun homeShowsTheTabsWithTheirBadgesAndSwitchesTabs() {
        val home = signIn() as TabHomeActivity
        val tabs = home.binding.bnvTabContainer
        assertEquals(5, tabs.menu.size())
        assertEquals(R.id.schedule_frag_nav, home.navController.currentDestination!!.id)
        // The jobs badge must reach 2 and the chat badge any positive count; both load after
        // sign-in, hence the polling.
        waitFor { tabs.getBadge(R.id.availableJobsFragment_frag_nav)?.number == 2 }
        waitFor { (tabs.getBadge(R.id.chat_frag_nav)?.number ?: 0) > 0 }
        tabs.selectedItemId = R.id.availableJobsFragment_frag_nav
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.availableJobsFragment_frag_nav, home.navController.currentDestination!!.id)
    }

    @Test
    fun whatsNewShowsOnceForTheAppVersion() {
        // Marks version 7.7.6 as having a what's-new page, which the dialog loads in its web view.
        StandIn.put("whats_new", "7.7.6", "")
        val home = signIn() as TabHomeActivity
        var dialog: WhatsNewFragment? = null
        waitFor { dialog = home.supportFragmentManager.findFragmentByTag("whats-new") as WhatsNewFragment?; dialog != null }
        assertTrue(shadowOf(dialog!!.bindings.webview).lastLoadedUrl.endsWith("/api/version-manager/page/android/tech_app?version=7.7.6"))
        dialog!!.bindings.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, home.supportFragmentManager.findFragmentByTag("whats-new"))

        // A new home activity built after the confirmation must not show the dialog again; the
        // sleep gives its background checks time to run before the looper is idled.
        val again = Robolectric.buildActivity(TabHomeActivity::class.java).setup().get()
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("whats-new"))
    }

    @Test
    fun websocketEventsUpdateTheBadges() {
        val home = signIn() as TabHomeActivity
        val tabs = home.binding.bnvTabContainer
        waitFor { home.websocketManager.websocketState == WebSocketState.OPEN && tabs.getBadge(R.id.chat_frag_nav) != null }
        // A tab with no badge yet counts as 0.
        val resources = tabs.getBadge(R.id.resources_frag_nav)?.number ?: 0
        val chat = tabs.getBadge(R.id.chat_frag_nav)!!.number
        StandIn.office("companyMessage", false, "The office is closed on Friday")
        // Each office message must raise its own tab's badge by exactly one.
        waitFor { tabs.getBadge(R.id.resources_frag_nav)?.number == resources + 1 }
        StandIn.office("officeMessage", 5001, "The gate code is 1234")
        waitFor { tabs.getBadge(R.id.chat_frag_nav)?.number == chat + 1 }
    }
}
