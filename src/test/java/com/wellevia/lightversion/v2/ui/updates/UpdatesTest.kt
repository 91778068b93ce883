/*
 * Dates one company message 90 minutes back, then opens the Updates feed from the resources hub.
 * It checks that message and its relative-time label, then sends a new message and waits for it to
 * appear.
 */
package com.wellevia.lightversion.v2.ui.updates

import androidx.navigation.findNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import com.wellevia.lightversion.v2.ui.techresources.TechResourcesFragmentDirections
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Updates feed. */
class UpdatesTest : ScreenTest() {

    @Test
    fun updatesShowTheCompanysMessagesAndANewOneFromTheHub() {
        // A message 90 minutes old is labelled in hours.
        val created = LocalDateTime.now(ZoneOffset.UTC).minusMinutes(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // Written before signIn so that the feed loads the changed time.
        backend("company_messages").call("get", 1)!!.call("put", "created", created)
        val home = signIn()
        tab(home, R.id.resources_frag_nav)
        home.findNavController(R.id.navHostFragment).navigate(TechResourcesFragmentDirections.actionResourcesFragNavToUpdatesFragNav())
        waitForText(home, "Holiday schedule")
        // Ninety minutes reads as "1 hour ago", so the label counts whole hours and does not round
        // up.
        waitForText(home, "1 hour ago")
        StandIn.office("companyMessage", false, "Parts pickup moves to Pier 40")
        waitForText(home, "Parts pickup moves to Pier 40")
    }
}
