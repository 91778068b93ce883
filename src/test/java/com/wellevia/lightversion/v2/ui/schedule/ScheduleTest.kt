/*
 * Holds ScreenTest, the helpers shared by several screen tests, and the schedule tests built on
 * it. ScreenTest lays out Compose roots, gathers visible texts from both Views and Compose nodes,
 * polls for a text while advancing the main looper, and switches bottom tabs. It also reaches into
 * the Backend's JSON by reflection, so a test can change the office's data under the state lock
 * before sending a hub event with StandIn. ScheduleTest uses these helpers to check the day and
 * week views, refreshes after job events, the map mode and the device filter.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.filtering.FilterActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import java.time.Duration
import java.time.LocalDate

/** Steps shared by the tests of the schedule, jobs, availability, updates and chat screens. */
abstract class ScreenTest : AppTest() {

    /** Robolectric draws nothing, and Compose lays out when it draws: lay out each Compose root before reading it. */
    @OptIn(ExperimentalComposeUiApi::class)
    protected fun layOut(root: View) {
        // Measures a Compose root without descending into it; any other ViewGroup is walked child
        // by child.
        if (root is ViewRootForTest) root.measureAndLayoutForTest()
        else if (root is ViewGroup) (0 until root.childCount).forEach { layOut(root.getChildAt(it)) }
    }

    /** The texts a reader sees under [root]: shown TextViews and Compose nodes. */
    protected fun shown(root: View): List<String> {
        // The layout runs first so the Compose nodes below carry their current texts.
        layOut(root)
        fun views(v: View): List<String> = when {
            // A hidden view drops its whole subtree, because isShown also checks every ancestor.
            !v.isShown -> emptyList()
            // Any TextView subclass counts, buttons and edit fields included.
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
            else -> emptyList()
        }
        // View texts come first and Compose texts after them, so indexes into the result follow
        // that order.
        return views(root) + composeNodes(root).flatMap { texts(it) }
    }

    /**
     * Matches by substring; each poll idles the main looper for 20 ms of clock time, for up to
     * seconds, which defaults to 20.
     */
    protected fun waitForText(activity: Activity, text: String, seconds: Int = 20) = waitFor(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shown(activity.window.decorView).any { it.contains(text) }
    }

    protected fun tab(home: Activity, id: Int): Fragment {
        home.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes the activity's first fragment hosts the tabs and that the tab just opened is the
        // last of its children.
        return (home as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments.last()
    }

    /** Calls a method of the backend's JSON (its own Jackson, outside the sandbox) by name. */
    protected fun Any.call(name: String, vararg args: Any): Any? =
        javaClass.getMethod(name, *args.map { if (it is Int) Int::class.javaPrimitiveType!! else it.javaClass }.toTypedArray()).invoke(this, *args)

    /** The stand-in backend's data, as the office would see it. */
    protected fun backend(key: String): Any {
        val state = Backend.state()
        // db is a private field of the state object, read by reflection; get(key) returns one of
        // its entries, and the !! throws when that key is missing.
        return state.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(state).call("get", key)!!
    }

    protected fun appointment(id: Int): Any {
        val all = backend("appointments")
        // Walks the array by index through size and get(int), which resolve because call looks Int
        // arguments up as primitive int, and returns the first entry whose id reads as id; first
        // throws when nothing matches.
        return (0 until all.call("size") as Int).map { all.call("get", it)!! }.first { it.call("get", "id")!!.call("asInt") == id }
    }

}

/** Schedule grid and live refresh; day map; filter. */
class ScheduleTest : ScreenTest() {

    private fun scheduleModel(home: Activity) = ViewModelProviders.of(home as FragmentActivity).get(ScheduleViewModel::class.java)

    @Test
    fun dayAndWeekShowTheTechniciansAppointments() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        assert(shown(home.window.decorView).any { it.startsWith("Omar Haddad | iPhone 13") })
        // The view toggle's menu sets the state.
        scheduleModel(home).scheduleState.value = ScheduleState.WEEK
        waitForText(home, "iPhone 13")
        // Leaving the Schedule tab and coming back shows the week again.
        tab(home, R.id.chat_frag_nav)
        tab(home, R.id.schedule_frag_nav)
        waitForText(home, "iPhone 13")
    }

    @Test
    fun aJobEventFromTheHubRefreshesTheDay() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        // Moves appointment 5003 onto today with a new start_time under the state lock, before the
        // event, so the refresh the event triggers reads the changed data.
        synchronized(Backend.state()) { appointment(5003).run { call("put", "date", LocalDate.now().toString()); call("put", "start_time", 960) } }
        // The event names only the appointment id; the app has to fetch the appointment itself
        // before today's view can show it.
        StandIn.send("/technician-updates", "new-update", """{"type":"job_update","data":{"appointment_id":5003}}""")
        waitForText(home, "Ines")
    }

    @Test
    fun aJobAssignedByTheOfficeAppearsInTheDay() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        synchronized(Backend.state()) {
            // Assigns appointment 6001 to technician 4021 for today under the same lock, before
            // the job_assign event that points at it.
            appointment(6001).run { call("put", "technician", 4021); call("put", "status", "Assigned"); call("put", "date", LocalDate.now().toString()); call("put", "start_time", 960) }
        }
        StandIn.send("/technician-updates", "new-update", """{"type":"job_assign","data":{"job_id":6001}}""")
        waitForText(home, "Mia Chen")
    }

    @Test
    fun dayMapShowsTheMap() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        scheduleModel(home).scheduleState.value = ScheduleState.MAP
        // Idling lets the state change replace the selected child fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The schedule fragment is the first child of the activity's first fragment; its selected
        // view sits under the tag used below.
        val schedule = (home as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        waitFor { schedule.childFragmentManager.findFragmentByTag("selected-schedule-fragment") is com.wellevia.lightversion.v2.ui.schedule.mapview.MapDayViewFragment }
        // The map is Google's: under Robolectric it never reports ready, so no markers are drawn.
        val map = schedule.childFragmentManager.findFragmentByTag("selected-schedule-fragment")!!
        assert(map.requireView().findViewById<com.google.android.gms.maps.MapView>(R.id.xmlMapView).isShown)
    }

    @Test
    fun aDeviceFilterNarrowsTheDay() {
        val home = signIn()
        waitForText(home, "Omar Haddad | iPhone 13")
        home.findViewById<View>(R.id.secondActionBtn).performClick()
        // Robolectric records the request for a result but does not launch it, so the test builds
        // FilterActivity from that intent itself.
        val request = shadowOf(home).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(FilterActivity::class.java, request.intent).setup().get()
        // Exact text match, unlike the prefix checks used on shown.
        fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
        find(filter.window.decorView, "Washer")!!.performClick()
        filter.findViewById<View>(R.id.btnSubmit).performClick()
        // Hands the filter's result intent back to the home activity with RESULT_OK, which the
        // filter would otherwise return on finishing.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // Rows for other devices must disappear first, and only then is the Washer row checked to
        // remain.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); shown(home.window.decorView).none { it.startsWith("Omar Haddad") } }
        assert(shown(home.window.decorView).any { it.startsWith("Dana Lee | Washer") })
    }
}
