package com.wellevia.lightversion.v2.ui.updates

import androidx.navigation.findNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import com.wellevia.lightversion.v2.ui.techresources.TechResourcesFragmentDirections
import org.junit.Test

/** S8 updates feed. */
class UpdatesTest : ScreenTest() {

    @Test
    fun updatesShowTheCompanysMessagesAndANewOneFromTheHub() {
        val home = signIn()
        tab(home, R.id.resources_frag_nav)
        home.findNavController(R.id.navHostFragment).navigate(TechResourcesFragmentDirections.actionResourcesFragNavToUpdatesFragNav())
        waitForText(home, "Holiday schedule")
        StandIn.office("companyMessage", false, "Parts pickup moves to Pier 40")
        waitForText(home, "Parts pickup moves to Pier 40")
    }
}
