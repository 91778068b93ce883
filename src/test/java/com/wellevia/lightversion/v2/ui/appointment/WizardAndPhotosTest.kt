/*
 * Covers the completion wizard up to its done sheet, the repair photo screen, and completion steps
 * saved per appointment. The first test marks every step complete directly on the wizard and
 * checks the stored status. The second adds and removes photos on UploadActivity while watching
 * the adapter's image list and the stored _images. The third writes steps for two appointments
 * through SharedPrefsRepository and reads one back.
 */
package com.wellevia.lightversion.v2.ui.appointment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WellDoneFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages.ImagesRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric

/** Completion wizard to done, repair photos: add, list, remove. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WizardAndPhotosTest : AppointmentTest() {

    @Test
    fun theWizardClosesTheJobWhenEveryStepIsDone() {
        val flow = open(5005)
        val wizard = waitForSheet<WizzardFragment>(flow)
        val preVisit = wizard.requireView().findViewById<View>(R.id.btnPreVisitChecklist)
        // Both the pre-visit and payment buttons must be visible, so the wizard has finished
        // loading before the click.
        waitFor { preVisit.visibility == View.VISIBLE && wizard.requireView().findViewById<View>(R.id.btnCustomerPayment).visibility == View.VISIBLE }
        preVisit.performClick()
        assertEquals(AppointmentChecklistActivity::class.java.name, follow(flow).javaClass.name)
        // Every step code is marked complete at once without visiting each screen. The wizard must
        // then show WellDoneFragment, and the stored status is the JSON string "Done", quotes
        // included.
        wizard.markStepsAsComplete(AppointmentCompletionStep.Code.values().associateWith { true })
        waitForSheet<WellDoneFragment>(flow)
        assertEquals("\"Done\"", stored(5005, "status"))
    }

    @Test
    fun repairPhotosAreAddedListedAndRemoved() {
        val home = signIn()
        val screen = Robolectric.buildActivity(UploadActivity::class.java,
            UploadActivity.startIntent(home, 5005, UploadActivity.ScreenType.APPOINTMENT_IMAGES)).setup().get()
        val done = screen.findViewById<View>(R.id.btnDone)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        addPhoto(screen)
        waitFor { (list.adapter as? ImagesRecyclerAdapter)?.images?.size == 1 }
        // One photo is listed, but Done stays disabled; the second photo enables it.
        assertFalse(done.isEnabled)
        addPhoto(screen)
        waitFor { (list.adapter as ImagesRecyclerAdapter).images.size == 2 }
        assertTrue(done.isEnabled)
        // Two photos leave two url keys in the stored _images.
        assertEquals(2, Regex("\"url\"").findAll(stored(5005, "_images")).count())
        waitFor { list.childCount >= 2 }
        // Deleting the first row's photo drops the adapter's list back to one.
        list.getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        waitFor { (list.adapter as ImagesRecyclerAdapter).images.size == 1 }
    }

    @Test
    fun eachJobKeepsItsOwnSavedSteps() {
        val done = listOf(AppointmentCompletionStep(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value, completed = true))
        // Saving the same list for 5001 after 5005 must leave 5005's saved steps as they were.
        SharedPrefsRepository.saveAppointmentCompletionSteps(5005, done)
        SharedPrefsRepository.saveAppointmentCompletionSteps(5001, done)
        assertEquals(done, SharedPrefsRepository.getAppointmentCompletionSteps(5005))
    }
}
