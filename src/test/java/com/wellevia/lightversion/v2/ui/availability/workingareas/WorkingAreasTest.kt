package com.wellevia.lightversion.v2.ui.availability.workingareas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Working areas: the profile's service areas and their zip codes. */
class WorkingAreasTest : ScreenTest() {

    @Test
    fun serviceAreasListTheMarketsAreasWithTheirZipCodes() {
        val home = signIn()
        tab(home, R.id.profile_v2_frag_nav)
        home.findViewById<View>(R.id.tvServiceAreas).performClick()
        // The areas' list and switches load once Google's map reports ready, which it never does here.
        waitFor { home.findViewById<View>(R.id.btnZipCodes) != null }
        assertTrue(shown(home.window.decorView).contains("Your working areas"))
        home.findViewById<View>(R.id.btnZipCodes).performClick()
        val zipCodes = follow(home)
        waitForText(zipCodes, "Brooklyn Heights")
        assertFalse(shown(zipCodes.window.decorView).contains("10018"))
        zipCodes.findViewById<RecyclerView>(R.id.rvAreas).getChildAt(0).performClick()
        waitForText(zipCodes, "10018")
        zipCodes.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(zipCodes.isFinishing)
    }
}
