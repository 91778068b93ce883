/*
 * Hosts a MoreFragment in the signed-in home activity and checks that its header shows the
 * technician's name, rating and the app version. Once the home activity's websocket is OPEN, the
 * test changes the technician's first name with StandIn.put and sends a technician_update on
 * /technician-updates; the header must then show the new name.
 */
package com.wellevia.lightversion.v2.ui.more

import android.widget.TextView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The More screen's header; nothing in the app opens it, so the test hosts it in the home screen. */
class MoreFragmentTest : AppTest() {

    @Test
    fun moreShowsTheTechnicianAndRefreshesOnHisUpdate() {
        val home = signIn() as TabHomeActivity
        val more = MoreFragment()
        // commitNow adds the fragment synchronously, so requireView works on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        val name = more.requireView().findViewById<TextView>(R.id.tvTechName)
        waitFor { name.text.toString() == "Sam Rivera" }
        assertEquals("4.8", more.requireView().findViewById<TextView>(R.id.tvRating).text.toString())
        assertEquals("Ver 7.7.6 (1)", more.requireView().findViewById<TextView>(R.id.tvVersion).text.toString())
        waitFor { home.websocketManager.websocketState.name == "OPEN" }
        StandIn.put("technician", "firstName", "Samuel")
        StandIn.send("/technician-updates", "new-update", """{"type":"technician_update","data":{}}""")
        waitFor { name.text.toString() == "Samuel Rivera" }
    }
}
