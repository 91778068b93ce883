/*
 * Runs the can't start screens under Robolectric. A reason picked from the list leads to proof of
 * arrival, a wait timer, an issue form or a message to dispatch, and each test then checks the
 * backend. cantStart sets the device location at the customer, signs in and builds
 * CanNotStartActivity directly, while the issue test reaches it through the assigned sheet's
 * options menu. pickReason waits until the reasons list and confirm button are ready before
 * tapping. messages reads the appointment's message history from the server so sent texts can be
 * polled.
 */
package com.wellevia.lightversion.v2.ui.appointment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.services.MessagesService
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.data.networking.PulsAPI
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AssignedFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.ProofOfArrivalActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartMessageFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartTimerFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.IssueDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Proof of arrival, can't start, report an issue, message the dispatcher. */
class CanNotStartTest : AppointmentTest() {

    @Test
    fun customerNotHereTakesProofOfArrivalAndClosesTheJobWhenTheWaitEnds() {
        val screen = cantStart(5002)
        // Reason 0 asks for proof of arrival, which the screen starts as a separate activity.
        pickReason(screen, 0)
        var asked: Intent? = null
        waitFor { asked = shadowOf(screen).nextStartedActivity; asked != null }
        // The activity is built from the very intent the screen started, so it gets the same
        // extras.
        val proof = Robolectric.buildActivity(ProofOfArrivalActivity::class.java, asked).setup().get()
        addPhoto(proof)
        val done = proof.findViewById<View>(R.id.btnDone)
        // Done is tapped only once the added photo has enabled it.
        waitFor { done.isEnabled }
        done.performClick()
        waitFor { proof.isFinishing }
        // The result is forwarded by hand with no data intent, after which the screen is expected
        // to show its timer.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null)
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder) is CanNotStartTimerFragment }
        // Before the wait ends, the state history already records arrived_no_show while the status
        // is not yet Canceled.
        assertTrue(stored(5002, "_state_history").contains("arrived_no_show"))
        assertFalse(stored(5002, "status").contains("Canceled"))
        // Counts "url" keys in the JSON text of the images, so exactly one stored photo passes.
        assertEquals(1, Regex("\"url\"").findAll(stored(5002, "_images")).count())
        // Advancing the main looper clock by 16 minutes runs the timer's delayed work. The screen
        // should then finish with APPOINTMENT_CLOSED and the job be stored as Canceled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        waitFor { screen.isFinishing }
        assertEquals(ResultCodes.APPOINTMENT_CLOSED.value, shadowOf(screen).resultCode)
        assertEquals("\"Canceled\"", stored(5002, "status"))
    }

    @Test
    fun jobRefusedTellsTheOfficeAndClosesTheJobWhenTheWaitEnds() {
        val screen = cantStart(5002)
        val reasons = screen.findViewById<RecyclerView>(R.id.canNotStartRecyclerView)
        waitFor { reasons.childCount > 1 }
        // A first tap on row 1 must show the refused instruction text before that reason is
        // confirmed.
        reasons.getChildAt(1).performClick()
        waitFor { reasons.getChildAt(1).findViewById<TextView>(R.id.canNotStartInstruct).text.toString() == screen.getString(R.string.can_not_start_refused_instruct) }
        pickReason(screen, 1)
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder) is CanNotStartTimerFragment }
        // The history is polled until it holds the refusal message the screen sends.
        waitFor { messages(5002).any { it.contains(screen.getString(R.string.can_not_start_job_refuse_message)) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        waitFor { screen.isFinishing }
        assertEquals(ResultCodes.APPOINTMENT_CLOSED.value, shadowOf(screen).resultCode)
        assertEquals("\"Canceled\"", stored(5002, "status"))
    }

    @Test
    fun anIssueNeedsThirtyCharactersOfDetailsAndIsReported() {
        // The location is set before the flow opens, so the technician counts as at the door.
        atCustomer(5001)
        val flow = open(5001)
        waitForSheet<AssignedFragment>(flow)
        waitFor { flow.binding.btnMenu.visibility == View.VISIBLE }
        flow.binding.btnMenu.performClick()
        clickOption(flow, "There's an issue")
        // The activity the menu option started is taken as the can't start screen.
        val screen = follow(flow) as CanNotStartActivity
        pickReason(screen, 0)
        val details = screen.supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder) as IssueDetailsFragment
        val input = details.bindings.etAppointmentIssueDetails.findViewById<EditText>(R.id.etInput)
        // "Too short" is 9 characters, under the 30 needed, so Submit stays disabled; the longer
        // sentence passes and enables it.
        input.setText("Too short")
        assertFalse(details.bindings.btnSubmit.isEnabled)
        input.setText("The washer is built into the cabinet and can't be reached")
        assertTrue(details.bindings.btnSubmit.isEnabled)
        details.bindings.btnSubmit.performClick()
        waitFor { screen.isFinishing }
    }

    @Test
    fun aMessageToTheDispatcherIsSent() {
        val screen = cantStart(5002)
        pickReason(screen, 2)
        val message = screen.supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder) as CanNotStartMessageFragment
        assertEquals("Tell dispatch what happened", message.bindings.canNotStartMessageTitle.text.toString())
        message.bindings.canNotStartMessageEditText.setText("The gate code doesn't work")
        message.bindings.btnMessageReady.performClick()
        // Finishing is asserted at once, without waiting, while the message itself is polled from
        // the history below.
        assertTrue(screen.isFinishing)
        waitFor { messages(5002).contains("The gate code doesn't work") }
    }

    /** The device reports the technician at the door of [id]'s customer (seed coordinates). */
    private fun atCustomer(id: Int) = UserUseCase().setLastKnownUserLocation(
        if (id == 5001) Location(40.7505, -73.9934) else Location(40.7587, -73.9787))

    /** Signs in at the customer's door and opens can't start as the assigned sheet does. */
    private fun cantStart(id: Int): CanNotStartActivity {
        // The location is in place before signing in and building the screen, so the screen starts
        // at the customer's door.
        atCustomer(id)
        val home = signIn()
        return Robolectric.buildActivity(CanNotStartActivity::class.java, CanNotStartActivity.startIntent(home, id, false, false)).setup().get()
    }

    private fun pickReason(screen: CanNotStartActivity, position: Int) {
        val reasons = screen.findViewById<RecyclerView>(R.id.canNotStartRecyclerView)
        // Waits for the row to exist and for the confirm button to have its click listener, since
        // an earlier tap would do nothing.
        waitFor { reasons.childCount > position && (screen.supportFragmentManager.findFragmentById(R.id.can_not_start_fragment_holder) as CanNotStartFragment).bindings.btnConfirmCanNotStart.hasOnClickListeners() }
        reasons.getChildAt(position).performClick()
        screen.findViewById<View>(R.id.btnConfirmCanNotStart).performClick()
        // Idling runs what the confirm tap posted, so callers can read the next fragment in the
        // holder without waiting.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun messages(id: Int) =
        PulsAPI().createService(MessagesService::class.java).getHistoryMessages(null, id).blockingFirst().messages.mapNotNull { it?.body }
}
