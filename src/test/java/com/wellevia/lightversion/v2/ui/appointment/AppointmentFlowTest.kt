/*
 * Drives the appointment screens under Robolectric, from the assigned sheet through navigation,
 * the options menu and the start of a job, and checks what they show, which intents they fire and
 * what the backend records. AppointmentTest holds the shared steps. open signs in and launches
 * AppointmentFlowActivity, and waitForSheet and waitForStep poll the fragment containers until the
 * expected fragment type appears. startJob chains the sheet taps a job test needs before the
 * wizard. stored reads backend fields by reflection as JSON text, and textsUnder flattens a view
 * tree into its strings for text assertions.
 */
package com.wellevia.lightversion.v2.ui.appointment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AssignedFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.NavigateFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Details, states, navigate, options menu contacts. */
class AppointmentFlowTest : AppointmentTest() {

    @Test
    fun detailsShowTheCustomerAndTheJob() {
        val flow = open(5001)
        val sheet = waitForSheet<AssignedFragment>(flow)
        // The On my way button turning visible is taken as the sheet having bound the appointment,
        // so texts are read only after that.
        waitFor { sheet.bindings.btnOnMyWay.visibility == View.VISIBLE }
        val shown = textsUnder(sheet.requireView())
        // The address must appear while no string under the sheet contains "350"; the whole list
        // is the failure message, so a failure shows everything on screen.
        assertTrue(shown.toString(), shown.contains("W 34th St, New York, NY, 10001") && shown.none { it.contains("350") })
        val list = sheet.bindings.apptDetailsRecyclerView
        // RecyclerView lays out only rows near the viewport, so textsUnder sees nothing of the
        // last item until the list is scrolled to it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { textsUnder(list).any { it.contains("Washer") } }
    }

    @Test
    fun onMyWayArrivedAndReadyToStartMoveTheJobOn() {
        startJob(open(5001))
        // stored returns JSON text, so a string field keeps its quotes, as in "\"In progress\"".
        assertEquals("\"In progress\"", stored(5001, "status"))
    }

    @Test
    fun navigateOpensTheChosenAppAtTheCustomersAddress() {
        // Both packages are registered as launchers, and with both present the Yes tap is expected
        // to start the maps package.
        installApp("com.google.android.apps.maps")
        installApp("com.waze")
        val flow = open(5002)
        val navigate = waitForSheet<NavigateFragment>(flow)
        navigate.requireView().findViewById<View>(R.id.btnYes).performClick()
        // nextStartedActivity pops the oldest intent the activity started, which here is the one
        // the Yes tap fired.
        val started = shadowOf(flow).nextStartedActivity
        assertEquals("com.google.android.apps.maps", started.`package`)
        // Only the URI scheme prefix is checked; the address after it is not compared.
        assertTrue(started.dataString, started.dataString!!.startsWith("google.navigation:q="))
    }

    @Test
    fun optionsMenuCallsTextsAndMailsTheCustomer() {
        val flow = open(5001)
        waitForSheet<AssignedFragment>(flow)
        waitFor { flow.binding.btnMenu.visibility == View.VISIBLE }
        // Each pass reopens the menu before tapping its row, so every option is tapped from a
        // freshly shown options sheet.
        for ((option, action, data) in listOf(
            Triple("Call customer", Intent.ACTION_DIAL, "tel:5550142001"),
            Triple("SMS customer", Intent.ACTION_SENDTO, "5550142001"),
            Triple("Email customer", Intent.ACTION_SENDTO, "dana.lee@example.com"))) {
            flow.binding.btnMenu.performClick()
            clickOption(flow, option)
            var started: Intent? = null
            // The intent is polled for. nextStartedActivity removes what it returns, so each pass
            // consumes the intent its own tap produced.
            waitFor { started = shadowOf(flow).nextStartedActivity; started != null }
            assertEquals(action, started!!.action)
            // contains rather than equality lets any scheme before the number or address still
            // match.
            assertTrue(started!!.dataString, started!!.dataString!!.contains(data))
        }
    }

    private fun installApp(pkg: String) {
        // A MAIN/LAUNCHER ResolveInfo in the shadow package manager makes the package appear when
        // launcher activities are queried; the activity name becomes "<pkg>.Main".
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
    }

    private fun flowContext() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
}

/** Steps shared by the appointment job tests. */
abstract class AppointmentTest : AppTest() {

    /** Signs in and opens appointment [id] with the intent the schedule builds. */
    protected fun open(id: Int): AppointmentFlowActivity {
        val home = signIn()
        // setup drives the activity through create, start and resume before it is handed back.
        return Robolectric.buildActivity(AppointmentFlowActivity::class.java, AppointmentFlowActivity.startIntent(home, id)).setup().get()
    }

    /** Field [field] of appointment [id] as the stand-in backend stores it (JSON text; its Jackson is outside the sandbox). */
    protected fun stored(id: Int, field: String): String {
        val state = standin.backend.Backend.state()
        // The appointment method is looked up as declared, made accessible and invoked with the
        // id; its result is used only through reflection.
        val found = state.javaClass.getDeclaredMethod("appointment", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(state, id)
        // path(field) is called on the found appointment and turned to text, so callers compare
        // JSON renderings, not typed values.
        return found.javaClass.getMethod("path", String::class.java).invoke(found, field).toString()
    }

    /** Taps [tap] (the screen's photo tile by default) and hands back a photo as the camera app would. */
    protected fun addPhoto(screen: android.app.Activity, tap: View = screen.findViewById(R.id.imageView)) {
        // Granting CAMERA first keeps the tap from stopping at a permission request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.CAMERA)
        tap.performClick()
        var chooser: Intent? = null
        // The started intent is kept because receiveResult must get the same request intent to
        // route the answer.
        waitFor { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        // A 40x30 bitmap under the "data" extra matches how a camera app returns a thumbnail.
        val photo = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_OK, Intent().putExtra("data", photo))
    }

    /**
     * Only laid-out children are searched, and first throws if no row holds exactly this text.
     */
    protected fun rowShowing(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { textsUnder(it).contains(text) }

    /** Hands what [finished] returned to [to], as the system does when it finishes. */
    protected fun returnResult(to: Activity, request: Intent, finished: Activity) {
        waitFor { finished.isFinishing }
        // The finished activity's code and intent are forwarded by hand. Idling the main looper
        // then runs the receiver's result handling before returning.
        shadowOf(to).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps On my way (skipping navigation), Arrived and Ready to start on [flow]'s sheet; hands back the wizard that follows. */
    protected fun startJob(flow: AppointmentFlowActivity): WizzardFragment {
        var sheet = waitForSheet<AssignedFragment>(flow)
        waitFor { sheet.bindings.btnOnMyWay.visibility == View.VISIBLE }
        sheet.bindings.btnOnMyWay.performClick()
        // Skip leaves navigation without starting a maps app, which returns the container to the
        // assigned sheet.
        waitForSheet<NavigateFragment>(flow).requireView().findViewById<View>(R.id.btnSkip).performClick()
        // The sheet is looked up again because the container holds a new fragment after the
        // navigate sheet; the var types it as AssignedFragment.
        sheet = waitForSheet(flow)
        waitFor { sheet.bindings.btnArrived.visibility == View.VISIBLE }
        sheet.bindings.btnArrived.performClick()
        waitFor { sheet.bindings.readyToStartContainer.visibility == View.VISIBLE }
        sheet.bindings.btnReadyToStart.performClick()
        return waitForSheet(flow)
    }

    protected inline fun <reified F> waitForStep(checklist: AppointmentChecklistActivity): F {
        // The lambda re-reads the primary navigation fragment on each call, since navigation
        // replaces it at every step.
        val host = { (checklist.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        waitFor { host() is F }
        return host() as F
    }

    protected inline fun <reified F> waitForSheet(flow: AppointmentFlowActivity): F {
        // inline with reified F lets the is check test the real fragment type at run time.
        waitFor { flow.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is F }
        return flow.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as F
    }

    /** Taps the row titled [title] of the options sheet shown by [host]. */
    protected fun clickOption(host: androidx.fragment.app.FragmentActivity, title: String) {
        var row: View? = null
        waitFor {
            // The sheet is found by its tag. Its rows live in the dialog's own window, not the
            // activity's view tree, so the list is searched from the dialog decor view.
            val menu = host.supportFragmentManager.findFragmentByTag("options-dialog") as? OptionMenuFragment
            val list = menu?.dialog?.window?.decorView?.findViewById<RecyclerView>(R.id.optionItemsRecyclerView)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> textsUnder(r).contains(title) } }
            row != null
        }
        row!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

/**
 * Collects text depth-first in child order: every TextView subclass, buttons and edit fields
 * included, adds its text, and other leaves add nothing.
 */
fun textsUnder(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsUnder(view.getChildAt(it)) }
    else -> emptyList()
}
