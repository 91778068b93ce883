package com.wellevia.lightversion.v2.ui.available_jobs

import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobActivity
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Available jobs into claiming. */
class AvailableJobsTest : ScreenTest() {

    @Test
    fun openJobsAreListedAndClaimOpensTheClaimScreen() {
        val home = signIn()
        tab(home, R.id.availableJobsFragment_frag_nav)
        waitForText(home, "Earn $35")
        // No location is known here: the card shows no distance.
        assertFalse(shown(home.window.decorView).any { it.endsWith("mi from you") })
        home.findViewById<View>(R.id.btnClaim).performClick()
        // A job with several times can't be claimed quickly: the claim screen opens.
        waitFor { shadowOf(home).nextStartedActivity?.component?.className == ClaimJobActivity::class.java.name }
        // In list mode the jobs reloaded on coming back to the tab leave the map button alone.
        home.findViewById<View>(R.id.btnListView).performClick()
        waitFor { home.findViewById<View>(R.id.btnListView).visibility == View.GONE }
        tab(home, R.id.schedule_frag_nav)
        tab(home, R.id.availableJobsFragment_frag_nav)
        waitForText(home, "Earn $35")
        assertEquals(View.GONE, home.findViewById<View>(R.id.btnListView).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnMapView).visibility)
    }
}
