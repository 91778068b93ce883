/*
 * Tests claiming a job and suggesting new times. Each test signs in and opens the claim screen for
 * job 6001 with openJob. confirmWindow picks the 12pm - 1pm arrival window and returns the confirm
 * button from the dialog that opens. Backend settings made before sign-in, such as a suspended
 * technician, change what that dialog allows. The suggest test drives the week pager's click
 * callback directly and waits for the popup fragment that reports the request.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.model.entities.Status
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.DalvikVm
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupFragment
import com.wellevia.lightversion.v2.ui.appointment.claimjob.suggestnewtime.SuggestNewTimeActivity
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.ScheduleWeekPagerFragment
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.ScheduleSingleWeekViewModel
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend
import java.util.Calendar

/** Claim a job (arrival window, confirm, add to calendar), suggest new times. Native graphics: the legacy
 * Typeface shadow reports a bold font's weight (700) as its style, which the confirm dialog's StyleSpan can't index. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClaimJobTest : AppTest() {

    companion object {
        @JvmField
        @ClassRule
        val dalvik = DalvikVm()
    }

    /**
     * The calendar permissions are granted with the location and notification ones before each
     * test, ahead of any screen.
     */
    @Before
    fun grantPermissions() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Opens job 6001 as if it were claimed from the job list.
     */
    private fun openJob(home: Activity): ClaimJobActivity = Robolectric.buildActivity(ClaimJobActivity::class.java,
        ClaimJobActivity.startIntent(home, 6001, 1, null, AnalyticsEvent.JOB_CLAIMED_FROM_LIST)).setup().get()

    /**
     * The arrival windows are found through Compose nodes, not views, so the wait checks their
     * texts. Clicking one opens ConfirmClaimFragment tagged claim-job-dialog; the cast fails if
     * that fragment is missing. The wait for its view ensures the button exists before it is
     * returned.
     */
    private fun confirmWindow(claim: ClaimJobActivity): View {
        waitFor { composeNodes(claim.window.decorView).any { "12pm - 1pm" in texts(it) } }
        clickText(claim.window.decorView, "12pm - 1pm")
        val confirm = claim.supportFragmentManager.findFragmentByTag("claim-job-dialog") as ConfirmClaimFragment
        waitFor { confirm.view != null }
        return confirm.requireView().findViewById(R.id.btnConfirmClaim)
    }

    @Test
    fun claimingAnArrivalWindowAssignsTheJob() {
        val claim = openJob(signIn())
        val confirm = confirmWindow(claim)
        // The dialog reads the pay of the role the job needs.
        assertTrue((confirm.rootView.findViewById<TextView>(R.id.tvMessage)!!.text.toString()).endsWith("Payout: $35"))
        confirm.performClick()
        // Confirming finishes the claim screen with RESULT_OK.
        waitFor { claim.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(claim).resultCode)
    }

    @Test
    fun aSuspendedTechnicianCannotConfirm() {
        // The suspended flag is set before signIn, so the signed-in technician is already
        // suspended when the dialog opens.
        Backend.technician("suspended", true)
        assertFalse(confirmWindow(openJob(signIn())).isEnabled)
    }

    @Test
    fun suggestedTimesAreSentToTheCustomer() {
        val claim = openJob(signIn())
        val details = claim.findViewById<RecyclerView>(R.id.jobDetailsRecyclerView)
        waitFor { (details.adapter?.itemCount ?: 0) > 0 }
        // The list scrolls to its last item so the row with the suggest text is bound before it is
        // searched. The click then goes to that row's nearest clickable ancestor.
        details.scrollToPosition(details.adapter!!.itemCount - 1)
        waitFor { details.withText("Suggest a new time") != null }
        generateSequence(details.withText("Suggest a new time")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val suggest = follow(claim) as SuggestNewTimeActivity
        // Tomorrow at exactly 14:00:00.000; the end is a clone plus one hour, so start is not
        // changed.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
        val pager = suggest.binder.scheduleFragment.getFragment<ScheduleWeekPagerFragment>()
        // The callback is called directly as if an AVAILABLE slot had been tapped, with a new view
        // model.
        pager.onClicked!!(ScheduleTimeInterval(listOf(), start, end, Status.AVAILABLE), ScheduleSingleWeekViewModel())
        waitFor { suggest.binder.canContinue }
        suggest.binder.btnNext.performClick()
        // Pressing Next shows a ClaimJobPopupFragment tagged submitRequest.
        waitFor { suggest.supportFragmentManager.findFragmentByTag("submitRequest") is ClaimJobPopupFragment }
    }
}
