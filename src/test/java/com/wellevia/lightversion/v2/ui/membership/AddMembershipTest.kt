/*
 * Opens AddMembershipActivity for an appointment id through its startIntent, builds it with
 * Robolectric after sign-in, and reads the AddMembershipViewModel of its only
 * AddMembershipFragment. The tests press Compose buttons by their text and then check the model's
 * flags rather than the views: adding and removing a plan, the send-video popup with its email
 * field, and leaving without a membership. Opening with Appointment.DUMMY_APPOINTMENT_ID gives a
 * PlaygroundMembershipViewModel, which first shows an info popup.
 */
package com.wellevia.lightversion.v2.ui.membership

import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.entities.Appointment
import com.wellevia.lightversion.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Add a membership to a customer's appointment, and the membership simulator. */
class AddMembershipTest : AppTest() {

    /**
     * signIn runs first, so the activity starts with a session. single() fails if the activity
     * holds no AddMembershipFragment or more than one.
     */
    private fun open(appointmentId: Int): Pair<AddMembershipActivity, AddMembershipViewModel> {
        signIn()
        val intent = AddMembershipActivity.startIntent(ApplicationProvider.getApplicationContext<Application>(), appointmentId)
        val activity = Robolectric.buildActivity(AddMembershipActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AddMembershipFragment>().single()
        return activity to fragment.viewModel
    }

    /**
     * Adding ends once isMember turns true and isAddingMembership clears, and removing ends once
     * both are false. In the popup, a different, shorter address keeps showSendVideoPopup true
     * when Send video is pressed, while restoring the customer's address lets the popup close.
     */
    @Test
    fun planIsAddedRemovedAndItsVideoSent() {
        val (activity, model) = open(5001)
        waitFor { model.selectedPlan != null }
        assertEquals("Home care", model.selectedPlan!!.title)
        assertTrue(!model.isMember())
        clickText(activity.window.decorView, "Add membership")
        waitFor { model.isMember() && !model.isAddingMembership }
        clickText(activity.window.decorView, "Remove membership")
        waitFor { !model.isMember() && !model.isRemovingMembership }
        clickText(activity.window.decorView, "Send video")
        waitFor { model.showSendVideoPopup }
        assertEquals("dana.lee@example.com", model.customerEmail.text)
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { composeNodes(popup).isNotEmpty() }
        // The email node is found once and reused: invoking its SetText action replaces the
        // field's text as typing would. It must be the node that both shows the customer's email
        // and accepts SetText, so a label with the same text is not picked.
        val email = composeNodes(popup).first { texts(it).contains("dana.lee@example.com") && it.config.getOrNull(SemanticsActions.SetText) != null }
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("dana.lee@mail"))
        clickText(popup, "Send video")
        assertTrue(model.showSendVideoPopup)
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("dana.lee@example.com"))
        clickText(popup, "Send video")
        waitFor { !model.showSendVideoPopup }
        clickText(activity.window.decorView, "Continue without membership")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /**
     * Opened with the dummy id, the model is the playground subclass and reports appointmentId
     * 151305. The info popup is dismissed with Got it, and the plan still loads with the Home care
     * title.
     */
    @Test
    fun simulatorExplainsItselfAndTouchesNoRealAppointment() {
        val (_, model) = open(Appointment.DUMMY_APPOINTMENT_ID)
        assertTrue(model is PlaygroundMembershipViewModel)
        assertEquals(151305, model.appointmentId)
        waitFor { model.showPlaygroundInfoPopup }
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { composeNodes(popup).isNotEmpty() }
        clickText(popup, "Got it")
        waitFor { !model.showPlaygroundInfoPopup }
        waitFor { model.selectedPlan != null }
        assertEquals("Home care", model.selectedPlan!!.title)
    }
}
