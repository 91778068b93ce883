/*
 * Drives the resources hub from a signed-in home activity. openResources switches the bottom
 * navigation to the resources tab. Each test then reads Compose semantics through texts and badge,
 * clicks tiles by their text, and checks where the navigation controller goes or which intent was
 * started.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.membership.AddMembershipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

/** Tech resources hub and its badges, refer a friend, membership info pages and the simulator. */
class TechResourcesTest : AppTest() {

    private fun openResources(): Activity {
        val home = signIn()
        home.findViewById<BottomNavigationView>(R.id.bnvTabContainer).selectedItemId = R.id.resources_frag_nav
        // The hub has not composed until "Earnings" shows, and reading its texts before that could
        // find nothing.
        waitFor { texts(home).contains("Earnings") }
        return home
    }

    /**
     * Collects every text of every Compose node under the window into one flat list, so contains
     * matches whole strings only.
     */
    private fun texts(home: Activity) = composeNodes(home.window.decorView).flatMap { texts(it) }

    /**
     * The tag is the tile's text plus "_badge", so "Updates" looks for "Updates_badge". Returns
     * that node's first text, or null when there is no badge, and null fails an equality with "1".
     */
    private fun badge(home: Activity, tile: String) = composeNodes(home.window.decorView)
        .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tile + "_badge" }?.let { texts(it).firstOrNull() }

    /**
     * Throws a cast error if the activity is not a FragmentActivity or the fragment is not a
     * NavHostFragment.
     */
    private fun nav(home: Activity) =
        ((home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    @Test
    fun hubCountsNewUpdatesAndTheMembershipSimulator() {
        val home = openResources()
        assertEquals("1", badge(home, "Membership Info"))
        // By reflection: its JsonNode result comes from another class loader than the sandbox's.
        Backend::class.java.getMethod("companyMessage", Boolean::class.java, String::class.java).invoke(null, false, "Office closed on Monday.")
        // The new message raises the Updates badge to "1" while the hub stays open.
        waitFor { badge(home, "Updates") == "1" }
        clickText(home.window.decorView, "Updates")
        waitFor { nav(home).currentDestination?.id == R.id.updates_frag_nav }
    }

    @Test
    fun referAFriendSharesTheTechniciansLink() {
        val home = openResources()
        clickText(home.window.decorView, "Refer friends")
        val link = "/recruitment/join?referrer_uuid=5b1c0e8e-7d0a-4a8e-9a51-3f2d1c0b4021"
        // Checked with endsWith because only the path and referrer uuid are fixed, not the host.
        waitFor { texts(home).any { it.endsWith(link) } }
        clickText(home.window.decorView, "Share & Earn")
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    @Test
    fun membershipInfoOpensItsPagesAndTheSimulator() {
        val home = openResources()
        clickText(home.window.decorView, "Membership Info")
        waitFor { texts(home).contains("Member FAQ") }
        clickText(home.window.decorView, "Member FAQ")
        waitFor { nav(home).currentDestination?.id == R.id.funnelWebViewFragment2 }
        assertEquals("https://company.example/lp/membership-faq",
            nav(home).currentBackStackEntry!!.arguments!!.getString("funnelAbsoluteUrl"))
        // Leaving the web page returns to membership info, where the simulator entry must show
        // again.
        nav(home).popBackStack()
        waitFor { texts(home).contains("Membership Simulator") }
        clickText(home.window.decorView, "Membership Simulator")
        val simulator = shadowOf(home).nextStartedActivity
        assertEquals(AddMembershipActivity::class.java.name, simulator.component!!.className)
    }
}
