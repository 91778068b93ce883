/*
 * Tests the close, follow-up date, follow-up from quotes, unassign and warranty-close screens.
 * Each test signs in, builds the screen directly from its startIntent, clicks views found by their
 * visible text, and checks which screen comes next, the result code, or what was stored.
 * Appointment data is read through AppointmentUseCase and waited on with await. bookTomorrow runs
 * the follow-up booking steps for two tests, and closeNoteSaved checks the stored close note for
 * two others.
 */
package com.wellevia.lightversion.v2.ui.appointment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.CloseAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.AppointmentConfirmedActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateTipsActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote.CreateFUFromQuoteActivity
import com.wellevia.lightversion.v2.ui.appointment.unassign.UnassignAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentActivity
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Close with a reason, follow-up date, follow-up from quotes, unassign, warranty close. */
class CloseAndFollowupTest : AppTest() {

    /**
     * Location and notification permissions are granted before each test, ahead of any activity
     * being created.
     */
    @Before
    fun grantPermissions() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Depth-first search by child index for the first TextView whose text equals the given string
     * exactly; returns null when none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The matching text view is often not itself clickable, so this walks up its parents to the
     * first one with a click listener. If no ancestor has one, first() throws. The waitFor covers
     * text that is shown only after loading.
     */
    private fun click(root: View, text: String) {
        waitFor { root.withText(text) != null }
        generateSequence(root.withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun Activity.click(text: String) = click(window.decorView, text)

    /**
     * Subscribes and waits until a value has arrived, then returns the latest value seen by that
     * time.
     */
    private fun <T : Any> Observable<T>.await(): T {
        var value: T? = null
        subscribe { value = it }
        waitFor { value != null }
        return value!!
    }

    /**
     * The devices are copied into a new ArrayList for the screens' startIntent calls.
     */
    private fun devices(id: Int) = ArrayList(AppointmentUseCase().getAppointment(id).await().customerDevices)

    /** Picks tomorrow at 10 am in the calendar and answers the confirmation; returns the screen the save opens. */
    private fun bookTomorrow(screen: SelectFollowupDateActivity): Activity {
        // Sets tomorrow at 10:00 with minutes zeroed; seconds keep their current value.
        screen.setSelectedFollowupDate(Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0)
        })
        // Setting the date shows a dialog tagged create-fu-dialog. Its Yes button lives in the
        // dialog's own window, so the search starts from that window's decor view and not the
        // activity's.
        waitFor { screen.supportFragmentManager.findFragmentByTag("create-fu-dialog") != null }
        click((screen.supportFragmentManager.findFragmentByTag("create-fu-dialog") as DialogFragment).requireDialog().window!!.decorView, "Yes")
        return follow(screen)
    }

    @Test
    fun closingWithAReasonRefusesTheFollowupAndReopensTheAppointment() {
        val home = signIn()
        val close = Robolectric.buildActivity(CloseAppointmentActivity::class.java,
            CloseAppointmentActivity.startIntent(home, 5005, devices(5005))).setup().get()
        val submit = close.findViewById<View>(R.id.btnSubmit)
        // Submit stays disabled until a close reason is clicked.
        assertFalse(submit.isEnabled)
        close.click("Customer declined the repair")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The first submit swaps in a second page with the price and notes fields, so they are
        // looked up only after it appears.
        waitFor { close.findViewById<View>(R.id.etPriceOffered) != null }
        val price = close.findViewById<CustomInputField>(R.id.etPriceOffered)
        val notes = close.findViewById<CustomInputField>(R.id.etAppointmentNotes)
        price.setText("0")
        notes.setText("The customer wants to buy a new washer instead. ".repeat(3))
        close.findViewById<View>(R.id.btnSubmit).performClick()
        // With a price of 0 the screen does not finish; changing the price to 150 lets the same
        // submit go through.
        assertFalse(close.isFinishing)
        price.setText("150")
        close.findViewById<View>(R.id.btnSubmit).performClick()
        // The classes are compared by name, and the next screen must be the appointment flow.
        assertEquals(AppointmentFlowActivity::class.java.name, follow(close).javaClass.name)
        assertTrue(close.isFinishing)
        assertTrue(closeNoteSaved())
    }

    /** The close note stands under the post-visit checklist's "Other" item (250) of the washer of 5005, marked not fixed. */
    private fun closeNoteSaved() = Regex("\"_checklist2\".*?(\\{[^{}]*\"checklist_item_id\":250[^{}]*\\})").find(StandIn.data())
        ?.groupValues?.get(1).orEmpty().let { it.contains("\"check_value\":2") && it.contains("\"note\":\"Customer doesn’t want to") }

    @Test
    fun followupDateIsSavedAndConfirmed() {
        val home = signIn()
        val screen = Robolectric.buildActivity(SelectFollowupDateActivity::class.java,
            SelectFollowupDateActivity.startIntent(home, 5005, devices(5005))).setup().get()
        // Creating the date screen first starts the tips screen.
        assertEquals(SelectFollowupDateTipsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val confirmed = bookTomorrow(screen)
        assertEquals(AppointmentConfirmedActivity::class.java.name, confirmed.javaClass.name)
        // The confirmation shows the device name once it has loaded.
        waitFor { confirmed.findViewById<TextView>(R.id.tvDeviceName).text.toString() == "Washer follow-up repair" }
    }

    @Test
    fun followupFromQuotesBooksOnlyTheSelectedQuotes() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5004).await()
        val screen = Robolectric.buildActivity(CreateFUFromQuoteActivity::class.java,
            CreateFUFromQuoteActivity.startIntent(home, appointment)).setup().get()
        val reason = AppointmentUseCase().getAppointmentCloseReasons(AppointmentCloseType.QUOTE_REFUSAL).await().first()
        // Two quotes are made for the first device with the first quote-refusal reason, then the
        // list is reloaded until both show.
        repeat(2) { screen.viewModel.quoteUseCase.createQuote(appointment, appointment.customerDevices.first(), reason, "Cracked screen", false).await() }
        screen.viewModel.loadQuotes()
        waitFor { screen.viewModel.quotes.size == 2 }
        clickText(screen.window.decorView, "iPhone 13")
        clickText(screen.window.decorView, "Schedule Follow-up")
        val dates = follow(screen) as SelectFollowupDateActivity
        // Only the second quote's id goes in the QUOTES extra, so the device-text click selected
        // just that one quote.
        assertEquals(arrayListOf(screen.viewModel.quotes[1].quoteId), dates.intent.getIntegerArrayListExtra("QUOTES"))
        assertEquals(AppointmentConfirmedActivity::class.java.name, bookTomorrow(dates).javaClass.name)
    }

    @Test
    fun unassigningWithAReasonGivesTheJobBack() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5003).await()
        // Recreated as when the phone turns: the restored screen is made again from its class.
        val screen = Robolectric.buildActivity(UnassignAppointmentActivity::class.java,
            UnassignAppointmentActivity.startIntent(home, 5003, appointment)).setup().recreate().get()
        val done = screen.findViewById<View>(R.id.btnDone)
        screen.click("Schedule conflict")
        assertTrue(done.isEnabled)
        done.performClick()
        waitFor { screen.isFinishing }
        // Choosing a reason enables Done, and pressing it finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun warrantyCloseDeclinesTheClaimWithNotes() {
        val home = signIn()
        val close = Robolectric.buildActivity(CloseWarrantyAppointmentActivity::class.java,
            CloseWarrantyAppointmentActivity.startIntent(home, 5005, devices(5005))).setup().get()
        close.click("Unable to repair or parts unavailable")
        waitFor { close.findViewById<View>(R.id.etAppointmentNotes) != null }
        val submit = close.findViewById<View>(R.id.btnSubmit)
        // Notes of nine characters keep Submit disabled; the longer sentence enables it.
        close.findViewById<CustomInputField>(R.id.etAppointmentNotes).setText("Too short")
        assertFalse(submit.isEnabled)
        close.findViewById<CustomInputField>(R.id.etAppointmentNotes).setText("The part is discontinued by the maker.")
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals(AppointmentFlowActivity::class.java.name, follow(close).javaClass.name)
        assertTrue(closeNoteSaved())
    }
}
