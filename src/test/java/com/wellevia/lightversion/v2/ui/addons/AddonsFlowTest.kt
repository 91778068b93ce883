/*
 * Robolectric tests of the add-ons flow: choosing a device, the services and parts tabs of
 * AddonsAndServicesActivity, and the repair quote with its preapproval, sharing, decline and
 * signature steps. Each test signs in, opens a screen straight from its startIntent, and finds
 * list rows and views by their text. Results are checked in three places: the views,
 * SharedPrefsRepository's saved services and flags, and the backend, read through StandIn.data()
 * or a fresh AppointmentUseCase read. The Config qualifiers fix the screen size, and every test
 * starts with location and notifications granted.
 */
package com.wellevia.lightversion.v2.ui.addons

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.PartsUseCase
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.tabs.TabLayout
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.addons.devices.ChooseDeviceActivity
import com.wellevia.lightversion.v2.ui.addons.popup.AddonsAndServicesPopupFragment
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogFragment
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.QuoteSummaryActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity
import com.wellevia.lightversion.v2.ui.addons.services.EditServicePricePopupFragment
import com.wellevia.lightversion.v2.ui.addons.services.PartsHistoryDialogFragment
import com.wellevia.lightversion.v2.ui.addons.services.PartsTabFragment
import com.wellevia.lightversion.v2.ui.addons.services.SearchFragment
import com.wellevia.lightversion.v2.ui.addons.services.ServicesTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.State

/** Choosing the device; services, parts and add-ons; the repair quote. */
@Config(qualifiers = "w411dp-h891dp")
class AddonsFlowTest : AppTest() {

    /** The technician has allowed location and notifications, as the walkthrough asks; else the screens ask first. */
    @Before
    fun allowLocationAndNotifications() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * The class comes from the intent's own component, so each screen's startIntent decides what
     * is built, and setup() brings it to resumed. The unchecked cast relies on the caller's T
     * matching that component.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    @Test
    fun choosingADeviceOpensItsServices() {
        val home = signIn()
        val choose = open<ChooseDeviceActivity>(ChooseDeviceActivity.startIntent(home, 5001))
        val grid = choose.findViewById<RecyclerView>(R.id.rvDeviceChooser)
        waitFor { grid.adapter?.itemCount == 1 }
        // The grid is measured and laid out by hand at 1000 by 1000 so that its first view holder
        // exists before it is clicked.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The started activity is taken from the chooser; the test then requires it to be the
        // services screen.
        val services = follow(choose)
        assertTrue(services is AddonsAndServicesActivity)
    }

    @Test
    fun addingAServiceKeepsItAndContinueMovesToTheNextTab() {
        val home = signIn()
        val appt = appointment(5001)
        // The controller is kept, not only the activity, so the screen can be recreated later in
        // the test.
        val screen = Robolectric.buildActivity(AddonsAndServicesActivity::class.java, AddonsAndServicesActivity.startIntent(home, 5001, appt.customerDevices[0], 267, false)).setup()
        val addons = screen.get()
        waitFor { addons.supportFragmentManager.fragments.any { it.javaClass == ServicesTabFragment::class.java } }
        // The exact-class match skips fragments of any subclass of ServicesTabFragment.
        val tab = addons.supportFragmentManager.fragments.first { it.javaClass == ServicesTabFragment::class.java } as ServicesTabFragment
        val more = tab.bindings.rvMoreServices
        waitFor { row(more, "Drum bearing replacement") != null }
        row(more, "Drum bearing replacement")!!.findViewById<View>(R.id.btnItemPlus).performClick()
        // Idling runs the click's posted updates before the ordered list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { row(tab.bindings.rvOrderedServices, "Drum bearing replacement") != null }
        // One plus tap stores service 2001 for appointment 5001 with amount 1.
        assertTrue(SharedPrefsRepository.getServicesForAppointment(5001, false)!!.any { it.id == 2001 && it.amount == 1 })
        addons.findViewById<View>(R.id.btnOrderButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Continue moves the selection from tab 0 to tab 1, the parts tab.
        assertEquals(1, addons.findViewById<TabLayout>(R.id.tlAddonsAndServices).selectedTabPosition)
        // A job update asks to go back; made again, as when the phone turns, the screen drops the sheet it can no longer answer.
        StandIn.send("/technician-updates", "new-update", """{"type":"job_update","data":{"appointment_id":5001}}""")
        waitFor { addons.supportFragmentManager.fragments.any { it is AddonsAndServicesPopupFragment } }
        // The recreated activity must hold no popup, so the sheet is not restored from saved
        // state.
        val again = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.supportFragmentManager.fragments.none { it is AddonsAndServicesPopupFragment })
    }

    @Test
    fun aServiceFoundBySearchIsAddedAndTheSearchCloses() {
        val (addons, tab) = servicesTab()
        // The search button may appear only after the tab has loaded, so the test waits for it.
        waitFor { tab.bindings.btnSearchServices.visibility == View.VISIBLE }
        tab.bindings.btnSearchServices.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = addons.supportFragmentManager.findFragmentById(R.id.searchFragmentContainer) as SearchFragment
        search.requireView().findViewById<EditText>(R.id.etSearch).setText("gasket rep")
        val results = search.requireView().findViewById<RecyclerView>(R.id.rvSearchResults)
        // The query must match the gasket service and drop the drum bearing one, which shows the
        // results are filtered by the text.
        waitFor { row(results, "Door gasket replacement") != null && row(results, "Drum bearing replacement") == null }
        row(results, "Door gasket replacement")!!.findViewById<View>(R.id.btnItemPlus).performClick()
        // Adding from the results also removes the search fragment.
        waitFor { !search.isAdded && row(tab.bindings.rvOrderedServices, "Door gasket replacement") != null }
    }

    @Test
    fun anEditedServicePriceIsKept() {
        val (_, tab) = servicesTab()
        waitFor { row(tab.bindings.rvMoreServices, "Door gasket replacement") != null }
        row(tab.bindings.rvMoreServices, "Door gasket replacement")!!.findViewById<View>(R.id.btnItemPlus).performClick()
        waitFor { row(tab.bindings.rvOrderedServices, "Door gasket replacement") != null }
        row(tab.bindings.rvOrderedServices, "Door gasket replacement")!!.findViewById<View>(R.id.tvPrice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit popup is found on the activity's fragment manager, not the tab's.
        val edit = tab.requireActivity().supportFragmentManager.findFragmentByTag("edit-service-price-fragment") as EditServicePricePopupFragment
        edit.bindings.etPrice.setText("155")
        edit.bindings.btnApply.performClick()
        // Apply alone does not finish the edit; Continue must become enabled and be tapped before
        // the price reaches the row.
        waitFor { edit.bindings.btnContinue.isEnabled }
        edit.bindings.btnContinue.performClick()
        waitFor { row(tab.bindings.rvOrderedServices, "Door gasket replacement")!!.findViewById<TextView>(R.id.tvPrice).text.contains("155") }
        // The edited 155 is stored as priceToShow for service 2002; the amount > 0 filter picks
        // the entry that was added.
        assertEquals(155f, SharedPrefsRepository.getServicesForAppointment(5001, false)!!.first { it.id == 2002 && it.amount > 0 }.priceToShow)
    }

    @Test
    fun aGenericServiceIsAddedUnderTheNameAndPriceGiven() {
        val (addons, tab) = servicesTab()
        waitFor { row(tab.bindings.rvMoreServices, "Generic service") != null }
        row(tab.bindings.rvMoreServices, "Generic service")!!.findViewById<View>(R.id.btnItemPlus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The generic service asks for its name and price in the same popup class, under a
        // different tag.
        val edit = addons.supportFragmentManager.findFragmentByTag("add-generic-serviceprice-fragment") as EditServicePricePopupFragment
        edit.bindings.etServiceName.setText("Hinge repair")
        edit.bindings.etPrice.setText("60")
        edit.bindings.btnApply.performClick()
        waitFor { edit.bindings.btnContinue.isEnabled }
        edit.bindings.btnContinue.performClick()
        waitFor { row(tab.bindings.rvOrderedServices, "Hinge repair") != null }
        // For a generic service, the entered 60 is stored as price.
        assertEquals(60f, SharedPrefsRepository.getServicesForAppointment(5001, false)!!.first { it.title == "Hinge repair" }.price)
    }

    @Test
    fun aSavedPartFillsANewPartAndCanBeRemoved() {
        val (addons, _) = servicesTab()
        addons.findViewById<TabLayout>(R.id.tlAddonsAndServices).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val parts = addons.supportFragmentManager.fragments.first { it is PartsTabFragment } as PartsTabFragment
        // The parts tab starts with one part row.
        waitFor { parts.bindings.partsContainer.childCount == 1 }
        parts.bindings.partsContainer.getChildAt(0).apply {
            findViewById<EditText>(R.id.etPartDescription).setText("Drain pump")
            findViewById<EditText>(R.id.etPartPrice).setText("40")
            // Calculate saves the described part to the parts history, which the next wait reads
            // back.
            findViewById<View>(R.id.btnCalculate).performClick()
        }
        waitFor { PartsUseCase().getPartsHistory()?.any { it.partTitle == "Drain pump" } == true }
        parts.bindings.btnAddPart.performClick()
        parts.bindings.partsContainer.getChildAt(0).findViewById<View>(R.id.btnPartsHistory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val history = parts.childFragmentManager.findFragmentByTag("parts-history-dialog") as PartsHistoryDialogFragment
        // Tapping the saved entry fills the row's description, and later its customer price.
        clickText(history.dialog!!.window!!.decorView, "Drain pump")
        val filled = parts.bindings.partsContainer.getChildAt(0)
        assertEquals("Drain pump", filled.findViewById<EditText>(R.id.etPartDescription).text.toString())
        waitFor { filled.findViewById<EditText>(R.id.etCustomerPrice).text.isNotEmpty() }
        filled.findViewById<View>(R.id.btnPartsHistory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = parts.childFragmentManager.findFragmentByTag("parts-history-dialog") as PartsHistoryDialogFragment
        // The history list is Compose. The delete control is the clickable node with no text, and
        // it is invoked through its OnClick semantics action because it has no View to click.
        composeNodes(again.dialog!!.window!!.decorView).first { texts(it).isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Deleting the only entry leaves the history empty.
        assertEquals(0, PartsUseCase().getPartsHistory()!!.size)
    }

    @Test
    fun anIncompletePartKeepsThePartsTabOpen() {
        val (addons, _) = servicesTab()
        val tabs = addons.findViewById<TabLayout>(R.id.tlAddonsAndServices)
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val parts = addons.supportFragmentManager.fragments.first { it is PartsTabFragment } as PartsTabFragment
        waitFor { parts.bindings.partsContainer.childCount == 1 }
        parts.bindings.partsContainer.getChildAt(0).findViewById<EditText>(R.id.etPartDescription).setText("Drain pump")
        // A part with a description but no price must open parts-validation and leave tab 1
        // selected.
        addons.findViewById<View>(R.id.btnOrderButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(addons.supportFragmentManager.findFragmentByTag("parts-validation"))
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun viewSummaryOnTheLastTabOpensTheRepairQuoteAndSendsItAtTheCustomerPrices() {
        val (addons, tab) = servicesTab()
        waitFor { row(tab.bindings.rvMoreServices, "Door gasket replacement") != null }
        row(tab.bindings.rvMoreServices, "Door gasket replacement")!!.findViewById<View>(R.id.btnItemPlus).performClick()
        waitFor { row(tab.bindings.rvOrderedServices, "Door gasket replacement") != null }
        val tabs = addons.findViewById<TabLayout>(R.id.tlAddonsAndServices)
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val parts = addons.supportFragmentManager.fragments.first { it is PartsTabFragment } as PartsTabFragment
        waitFor { parts.bindings.partsContainer.childCount == 1 }
        val part = parts.bindings.partsContainer.getChildAt(0).apply {
            findViewById<EditText>(R.id.etPartDescription).setText("Drain pump")
            findViewById<EditText>(R.id.etPartPrice).setText("40")
            findViewById<View>(R.id.btnCalculate).performClick()
        }
        // A part cost of 40 is shown as $56 to the customer, 1.4 times the cost.
        waitFor { part.findViewById<EditText>(R.id.etCustomerPrice).text.toString() == "$56" } // its cost, marked up
        // On the last tab the order button opens the repair quote instead of moving to another
        // tab.
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        addons.findViewById<View>(R.id.btnOrderButton).performClick()
        waitFor { shadowOf(addons).peekNextStartedActivity() != null }
        val quote = follow(addons) as RepairQuoteActivity
        val list = quote.findViewById<RecyclerView>(R.id.recyclerView)
        // The Washer row counts as ready once it shows the drain pump line, so both the service
        // and the part have loaded.
        waitFor { row(list, "Washer")?.let { viewWithText(it, "Drain pump") } != null }
        val washer = row(list, "Washer")!!
        // Each line's price is the tvPrice in the parent of the view that shows its title.
        val price = { title: String -> (viewWithText(washer, title)!!.parent as View).findViewById<TextView>(R.id.tvPrice).text.toString() }
        // 139 for the gasket service plus 56 for the part gives the subtotal of 195.
        assertEquals(listOf("$139", "$56", "$195"),
            listOf("Door gasket replacement", "Drain pump").map(price) + washer.findViewById<TextView>(R.id.tvSubtotal).text.toString())
        quote.findViewById<View>(R.id.btnSendQuote).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = quote.supportFragmentManager.findFragmentByTag("share-quote-dialog") as ShareQuoteDialogFragment
        // The email field is the first EditText found inside emailContainer.
        find(share.bindings.emailContainer, EditText::class.java)!!.setText("dana.lee@mail.com")
        share.bindings.btnSend.performClick()
        waitFor { !share.isAdded }
        // The sent quote text carries the appointment's uuid and the 195 total with cents.
        assertTrue(StandIn.data().contains("Your quote for appointment 0f4e7c1a-5001-4b7e-8c11-2a9d3e5f5001: $195.00"))
    }

    @Test
    fun acceptingTheQuoteAndProceedingOpensTheSummary() {
        val home = signIn()
        val quote = open<RepairQuoteActivity>(RepairQuoteActivity.startIntent(home, 5001))
        val list = quote.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { row(list, "Washer") != null }
        // The Washer device is accepted before Proceed, which then starts QuoteSummaryActivity.
        row(list, "Washer")!!.findViewById<View>(R.id.btnAccept).performClick()
        quote.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals(QuoteSummaryActivity::class.java.name, shadowOf(quote).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPropertyManagerQuoteAboveThePreapprovalIsSentForReview() {
        val quote = proceedWithTheWasher()
        // With appointment 5006's pre-approved amount left as seeded, the dialog offers Done. Done
        // returns to the appointment flow with a quoteId on the device.
        clickText(preapprovalDialog(quote).dialog!!.window!!.decorView, "Done")
        waitFor { shadowOf(quote).peekNextStartedActivity() != null }
        assertEquals(AppointmentFlowActivity::class.java.name, shadowOf(quote).nextStartedActivity.component!!.className)
        assertNotNull(appointment(5006).customerDevices[0].quoteId)
    }

    @Test
    fun aQuoteWithinThePreapprovalCanBeAdjustedOrSubmitted() {
        // With 230 pre-approved, the dialog offers Adjust My Quote and Submit My Quote.
        preapproval(230.0)
        val quote = proceedWithTheWasher()
        clickText(preapprovalDialog(quote).dialog!!.window!!.decorView, "Adjust My Quote")
        // Adjust closes the dialog; the wait checks every fragment's child manager for the
        // preapproval-dialog tag.
        waitFor { quote.supportFragmentManager.fragments.none { it.childFragmentManager.findFragmentByTag("preapproval-dialog") != null } }
        quote.findViewById<View>(R.id.btnProceed).performClick()
        clickText(preapprovalDialog(quote).dialog!!.window!!.decorView, "Submit My Quote")
        waitFor { shadowOf(quote).peekNextStartedActivity() != null }
        assertEquals(AppointmentFlowActivity::class.java.name, shadowOf(quote).nextStartedActivity.component!!.className)
        assertNotNull(appointment(5006).customerDevices[0].quoteId)
    }

    @Test
    fun aQuoteBelowThePreapprovalIsSubmittedWithoutADialog() {
        // With 300 pre-approved no dialog appears. The quote step is marked done locally, no
        // quoteId is created, and the single service keeps its price of 249.
        preapproval(300.0)
        val quote = proceedWithTheWasher()
        waitFor { shadowOf(quote).peekNextStartedActivity() != null }
        assertEquals(AppointmentFlowActivity::class.java.name, shadowOf(quote).nextStartedActivity.component!!.className)
        assertTrue(SharedPrefsRepository.isQuoteStepCompleted(5006))
        assertNull(appointment(5006).customerDevices[0].quoteId)
        assertEquals(249f, appointment(5006).customerDevices[0].allServices!!.single().priceToShow) // saved at its price
    }

    @Test
    fun sharingTheQuoteSendsItOnlyToValidAddresses() {
        val home = signIn()
        val quote = open<RepairQuoteActivity>(RepairQuoteActivity.startIntent(home, 5001))
        waitFor { row(quote.findViewById(R.id.recyclerView), "Washer") != null }
        quote.findViewById<View>(R.id.btnSendQuote).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = quote.supportFragmentManager.findFragmentByTag("share-quote-dialog") as ShareQuoteDialogFragment
        val root = share.dialog!!.window!!.decorView
        // The share dialog prefills the customer's email and phone.
        val email = viewWithText(root, "dana.lee@example.com") as EditText
        assertNotNull(viewWithText(root, "(555) 014-2001"))
        // An address with no top-level domain keeps the dialog open; a valid one closes it, and an
        // email record reaches the backend.
        email.setText("dana.lee@mail")
        root.findViewById<View>(R.id.btnSend).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(share.isAdded)
        email.setText("dana.lee@example.com")
        root.findViewById<View>(R.id.btnSend).performClick()
        waitFor { !share.isAdded }
        waitFor { StandIn.data().contains("\"kind\":\"email\",\"to\":\"dana.lee@example.com\"") }
    }

    @Test
    fun decliningTheQuoteReturnsTheAppointment() {
        val home = signIn()
        val decline = decline(home)
        // Declining finishes with RESULT_OK and the appointment parcelled under APPOINTMENT.
        assertEquals(Activity.RESULT_OK, shadowOf(decline).resultCode)
        assertNotNull(shadowOf(decline).resultIntent.getParcelableExtra<Appointment>("APPOINTMENT"))
    }

    @Test
    fun restoringADeclinedQuoteShowsItAgain() {
        val home = signIn()
        decline(home)
        val quote = open<RepairQuoteActivity>(RepairQuoteActivity.startIntent(home, 5001))
        val list = quote.findViewById<RecyclerView>(R.id.recyclerView)
        // A declined device shows Restore, and tapping it hides the button again.
        waitFor { row(list, "Washer")?.findViewById<View>(R.id.btnRestore)?.visibility == View.VISIBLE }
        row(list, "Washer")!!.findViewById<View>(R.id.btnRestore).performClick()
        waitFor { row(list, "Washer")!!.findViewById<View>(R.id.btnRestore).visibility != View.VISIBLE }
    }

    @Test
    fun signingTheSummarySavesTheSignature() {
        val home = signIn()
        val summary = open<QuoteSummaryActivity>(QuoteSummaryActivity.startIntent(home, 5001))
        val list = summary.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The unchecked cast lets createViewHolder and bindViewHolder take any holder.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each item is bound into a fresh holder and laid out at 400 wide until one contains a
        // SignaturePad; firstNotNullOf fails if none does.
        val pad = (0 until adapter.itemCount).firstNotNullOf { i ->
            val view = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 400, view.measuredHeight)
            find(view, SignaturePad::class.java)
        }
        // Down, move and up, 50 ms apart, draw a stroke through (10,10), (50,30) and (90,50).
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, 10f + i * 40, 10f + i * 20, 0))
        }
        summary.findViewById<View>(R.id.btnProceed).performClick()
        // Proceed must lead to a signatureUrl on the appointment, read fresh from the backend.
        waitFor { appointment(5001).signatureUrl != null }
    }

    /**
     * Declines the first device of appointment 5001 as Price too high, with a note, and waits
     * until the screen finishes; callers then read its result or reopen the quote.
     */
    private fun decline(home: Activity): Activity {
        val device = appointment(5001).customerDevices[0]
        val decline = open<DeclineQuoteActivity>(DeclineQuoteActivity.startIntent(home, 5001, device))
        val reasons = decline.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { row(reasons, "Price too high") != null }
        row(reasons, "Price too high")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        decline.findViewById<EditText>(R.id.etDeclineDetails).setText("The customer finds the price too high")
        decline.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { decline.isFinishing }
        return decline
    }

    /**
     * Signs in and opens the services tab for the first device of 5001, using the same exact-class
     * lookup as the add-service test.
     */
    private fun servicesTab(): Pair<AddonsAndServicesActivity, ServicesTabFragment> {
        val home = signIn()
        val addons = open<AddonsAndServicesActivity>(AddonsAndServicesActivity.startIntent(home, 5001, appointment(5001).customerDevices[0], 267, false))
        waitFor { addons.supportFragmentManager.fragments.any { it.javaClass == ServicesTabFragment::class.java } }
        return addons to addons.supportFragmentManager.fragments.first { it.javaClass == ServicesTabFragment::class.java } as ServicesTabFragment
    }

    /** The property manager's washer quote (5006), accepted and sent on. */
    private fun proceedWithTheWasher(): RepairQuoteActivity {
        val quote = open<RepairQuoteActivity>(RepairQuoteActivity.startIntent(signIn(), 5006))
        val list = quote.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { row(list, "Washer") != null }
        row(list, "Washer")!!.findViewById<View>(R.id.btnAccept).performClick()
        quote.findViewById<View>(R.id.btnProceed).performClick()
        return quote
    }

    /**
     * Idles first so that the dialog posted by the last click is attached. The dialog lives in
     * some fragment's child manager, and firstNotNullOf fails if none holds it.
     */
    private fun preapprovalDialog(quote: RepairQuoteActivity): PreApprovalDialogFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return quote.supportFragmentManager.fragments.firstNotNullOf {
            it.childFragmentManager.findFragmentByTag("preapproval-dialog") as PreApprovalDialogFragment?
        }
    }

    /** Sets appointment 5006's pre-approved amount on the backend, as the property manager would. */
    private fun preapproval(amount: Double) {
        // Reflection reads the private db of Backend's State, takes its appointments collection
        // through get, and calls put on the entry for 5006.
        val db = State::class.java.getDeclaredField("db").apply { isAccessible = true }.get(Backend.state())
        val appointments = db.javaClass.getMethod("get", String::class.java).invoke(db, "appointments") as Iterable<*>
        // The entry is matched by its serialized text beginning with the id 5006 key.
        val appointment = appointments.first { it.toString().startsWith("{\"id\":5006,") }!!
        appointment.javaClass.getMethod("put", String::class.java, Double::class.javaObjectType).invoke(appointment, "pre_approved_amount", amount)
    }

    /**
     * Depth-first search for the first view of the given type, the root included.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /**
     * invalidateCache makes each read skip the cached appointment so that values written by the
     * screens are seen; blockingFirst waits for the first emission.
     */
    private fun appointment(id: Int): Appointment = AppointmentUseCase().getAppointment(id, invalidateCache = true).blockingFirst()

    /**
     * Returns the first view, depth first, that is a TextView whose text equals the given text
     * exactly.
     */
    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Only attached children are searched, so a row that is not laid out in the list is not found.
     */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { viewWithText(it, text) != null }
}
