/*
 * Shows a tabbed screen for choosing services, optional parts and add-ons for one customer device
 * of an appointment, then routes the technician to the next step. On each resume, loadServices
 * fetches the appointment with its parts, builds and caches the working service list, and only
 * then calls setUpUi, which creates the tabs and the pager adapter once and refreshes them on
 * later calls. The bottom button moves to the next enabled tab. On the last step it validates
 * parts and services, marks this device's services flow complete and picks the device list, the
 * membership screen or the summary path. Tab fragments call the public add, remove and edit
 * helpers, which change a shared service list, save it to the cache and post ServicesNeedsUpdate
 * on RxBus.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityAddonsBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.getPxFloat
import com.wellevia.lightversion.v2.ui.addons.devices.ChooseDeviceActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.RepairQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesPagerAdapter.Tab
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentActivity
import com.wellevia.lightversion.v2.ui.membership.AddMembershipActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.MinimizeAppointmentHandler
import com.google.android.material.tabs.TabLayout
import com.bridelor.technicians.data.ServiceBaseType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

/**
 * Lets the user pick services, parts and add-ons for one customer device, one tab each,
 * and then moves on to the quote summary.
 */
@AndroidEntryPoint
class AddonsAndServicesActivity : Hilt_AddonsAndServicesActivity() {

    /**
     * Inflated in onCreate; every other method reads views through it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActivityAddonsBinding
    @Inject lateinit var checklistUseCase: ChecklistUseCase
    @Inject lateinit var quoteUseCase: QuoteUseCase

    var services: List<Service>? = null
    /**
     * One instance serves the loading code and all the mutation helpers, so they all work on the
     * same use case object.
     */
    private val servicesUseCase: AddonsAndServicesUseCase = AddonsAndServicesUseCase()

    private lateinit var tabLayout: TabLayout
    /**
     * Set inside the loadServices chain; setUpUi, the followup branch of goNext and the order
     * button read it, so they depend on a load having finished first.
     */
    var appointment: Appointment? = null

    /**
     * Read lazily on first use; the !! throws if the extra is absent and the cast throws if it is
     * another Parcelable type, so callers must build the intent with startIntent.
     */
    val customerDevice: CustomerDevice by lazy {
        intent.getParcelableExtra<Parcelable>(BundleKeys.CUSTOMER_DEVICES.toString())!! as CustomerDevice
    }
    /**
     * Falls back to 0 when the extra is missing and is used only to build the pager adapter.
     */
    private val currentDeviceId: Int by lazy {
        intent.getIntExtra(BundleKeys.DEVICE_ID.toString(), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddonsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(Color.WHITE)
        binding.actionbar.root.elevation = 6.getPxFloat()
        binding.actionbar.actionBarCancelBtn.visibility = View.INVISIBLE
        binding.actionbar.actionBarBackBtn.setOnClickListener { finish() }

        // The order button stays hidden until the end of setUpUi, so it cannot be pressed before
        // an appointment has loaded.
        binding.rlOrderButtonHolder.visibility = View.INVISIBLE
        binding.btnOrderButton.visibility = View.INVISIBLE

        lifecycle.addObserver(
            MinimizeAppointmentHandler(this, binding.actionbar.actionBarBtnMinimize, appointmentId)
        )

        // Each time the activity is created, the quote step of this appointment is marked not
        // completed.
        SharedPrefsRepository.setQuoteStepCompleted(appointmentId, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the tabs after the device, membership or summary
        // screens return; setUpUi avoids adding duplicate tabs or a second adapter on these repeat
        // calls.
        loadServices()
    }

    /**
     * cacheOnly is passed as onlyCacheIfExists, and done runs only after the list is cached and
     * the UI is rebuilt; onSubscriptionAdded uses it to move on once the reload has finished.
     */
    private fun loadServices(cacheOnly: Boolean = false, done: (() -> Unit)? = null) {
        val appointmentUseCase = AppointmentUseCase()
        // The appointment is stored and its followup details are set before the flatMap asks for
        // available services; errors are only logged, so on failure the order button stays hidden.
        appointmentUseCase.getAppointment(appointmentId, loadParts = true, onlyCacheIfExists = cacheOnly)
            .doOnNext { this.appointment = it ; appointmentUseCase.setFollowupAppointmentDetails(appointmentId, it, null) }
            .flatMap { appointmentUseCase.getAvailableServices(it) }
            .applySchedulers(this)
            .subscribe(
                { devices ->
                    val services = servicesUseCase.createWorkingServicesList(
                        appointment!!, customerDevice.customerDeviceId, devices, isFollowup
                    )
                    // The list is cached before setUpUi because the tab fragments and the helpers
                    // read the cached list, not a field of this activity.
                    servicesUseCase.saveCachedServicesForAppointment(appointmentId, services, isFollowup)
                    setUpUi()
                    if (isFollowup) loadQuotes(services)
                    done?.invoke()
                },
                { Timber.e(it) }
            )
    }

    /**
     * Runs after every successful load, not only the first one, so each step below checks whether
     * its views already exist.
     */
    private fun setUpUi() {
        val appt = appointment!!

        val partsServices = servicesUseCase.getPartsServicesList(appt, isFollowup)
        val hasPartsTab = partsServices.isNotEmpty()
        val hasAddons = servicesUseCase.containsSelectableAddons(appt, isFollowup)

        // Tab order is SERVICES, then PARTS when there are part services, then ADDONS; for
        // example, with parts the list is [SERVICES, PARTS, ADDONS] and without parts it is
        // [SERVICES, ADDONS].
        val tabs = mutableListOf(Tab.SERVICES, Tab.ADDONS).apply {
            if (hasPartsTab) add(1, Tab.PARTS)
        }

        tabLayout = findViewById(R.id.tlAddonsAndServices)
        // Tabs are added only while the strip is empty, so later calls keep the tabs that already
        // exist and only refresh the add-ons enabled state.
        if (tabLayout.tabCount == 0) {
            tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title)) }
        }
        // With no selectable add-ons the add-ons tab is disabled and drawn at 0.3 alpha;
        // nextTabIndex skips disabled tabs, so the button treats the tab before it as the last
        // step.
        tabLayout.getTabAt(tabs.indexOf(Tab.ADDONS))?.view?.enabledIf(hasAddons)
        tabLayout.getTabAt(tabs.indexOf(Tab.ADDONS))?.view?.alpha = if (tabLayout.getTabAt(tabs.indexOf(Tab.ADDONS))?.view?.isEnabled == true) 1f else 0.3f
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        refreshOrderButton()

        val pager = findViewById<ViewPager>(R.id.pager)
        // The adapter and both listeners are attached only on the first call; later calls reuse
        // the adapter and only notify it that its data changed.
        val pagerAdapter: AddonsAndServicesPagerAdapter = if (pager.adapter == null) {
            val created = AddonsAndServicesPagerAdapter(
                supportFragmentManager, tabs, appointmentId, customerDevice, currentDeviceId
            )
            pager.adapter = created
            // Keeps the selected tab in step when the pager is swiped.
            pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            // Selecting a tab moves the pager and tells the matching fragment, if it exists, to
            // refresh; leaving the parts tab notifies the parts fragment.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    pager.currentItem = tab.position
                    val tabEnum = tabs[tab.position]
                    if (tabEnum == Tab.PARTS) created.partsTabFragment?.onTabSelected()
                    if (tabEnum == Tab.SERVICES) created.servicesTabFragment?.loadServices()
                    if (tabEnum == Tab.ADDONS) {
                        // Opening the add-ons tab records that it was viewed for this appointment
                        // before the fragment reloads.
                        servicesUseCase.markAddonTabAsViewed(appointmentId)
                        created.addonsTabFragment?.loadServices()
                    }
                    refreshOrderButton()
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tabs[tab.position] == Tab.PARTS) created.partsTabFragment?.onTabDeselected()
                }
            })
            created
        } else {
            (pager.adapter!! as AddonsAndServicesPagerAdapter).also { it.notifyDataSetChanged() }
        }

        // The listener is replaced on each setUpUi call, so it always uses the adapter and tab
        // list from the latest call.
        binding.btnOrderButton.setOnClickListener {
            val appt = appointment ?: return@setOnClickListener

            val partsTab = pagerAdapter.partsTabFragment
            // The parts fragment gets the same deselect notice that leaving its tab gives, before
            // the service and part lists are read.
            partsTab?.onTabDeselected()

            val services = servicesUseCase.getServicesList(appt, isFollowup)
            val parts = servicesUseCase.getPartsServicesList(appt, isFollowup)
            // A null result means no enabled tab follows, so this press finishes the flow;
            // otherwise parts are validated only when leaving the parts tab, and the next tab is
            // selected.
            val nextTabIndex = nextTabIndex(tabLayout.selectedTabPosition)

            if (nextTabIndex == null) {
                apptUseCase.getEditedAppointment(appointmentId, isFollowup, true).applySchedulers(this).subscribe { editAppt ->
                    // First validate the parts are valid and we got at least 1 service
                    if (showPartsValidationPopupIfNeeded(pagerAdapter, this@AddonsAndServicesActivity, services, parts, tabs)) {
                        return@subscribe
                    }

                    // Mark the services flow of this device as complete
                    editAppt.customerDevices.firstOrNull { it.customerDeviceId == customerDevice.customerDeviceId }?.servicesFlowComplete = true
                    apptUseCase.saveEditedAppointment(editAppt, isFollowup)

                    // Go back to the device list while a device still has its services flow open.
                    var hasRemainingDevice = false
                    // The flag becomes true if any device still has its services flow open;
                    // return@forEach only ends that iteration, so every device is still visited.
                    editAppt.customerDevices.forEach { device ->
                        if (!device.servicesFlowComplete) {
                            hasRemainingDevice = true
                            return@forEach
                        }
                    }

                    if (hasRemainingDevice) {
                        // CLEAR_TOP returns to an existing device list screen in the task instead
                        // of stacking a new one.
                        val intent = ChooseDeviceActivity.startIntent(this, appointmentId, isFollowup)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        return@subscribe
                    }

                    // The membership screen's result comes back through onActivityResult, which
                    // continues to the summary only on RESULT_OK.
                    if (servicesUseCase.shouldShowSubscriptionScreen(appt)) {
                        val intent = AddMembershipActivity.startIntent(this, appointmentId)
                        @Suppress("DEPRECATION")
                        startActivityForResult(intent, RequestCodes.ADD_SUBSCRIPTION.value)
                    } else {
                        startOrderSummaryAndQuit()
                    }
                }
                // The finishing work happens in the async subscribe above, so the handler returns
                // without selecting another tab.
                return@setOnClickListener
            } else if (tabLayout.selectedTabPosition == tabs.indexOf(Tab.PARTS) &&
                showPartsValidationPopupIfNeeded(pagerAdapter, this@AddonsAndServicesActivity, services, parts, tabs)) {
                // A validation popup is shown, so stay on the current tab.
                return@setOnClickListener
            }

            // Move on to the following tab
            tabLayout.getTabAt(tabLayout.selectedTabPosition + 1)?.select()
        }
        binding.btnOrderButton.visibility = View.VISIBLE
        binding.rlOrderButtonHolder.visibility = View.VISIBLE
    }

    /**
     * Returns the next available index in the tab view
     */
    private fun nextTabIndex(currentPosition: Int): Int? {
        // Recursive search for the next enabled tab; for example, with [SERVICES, PARTS, ADDONS],
        // add-ons disabled and position 1, index 2 is skipped and the call with 2 finds 3 > 2, so
        // it returns null.
        val nextIndex = currentPosition + 1
        if (nextIndex > tabLayout.tabCount - 1) return null
        val nextTab = tabLayout.getTabAt(nextIndex)
        // A tab with no view counts as enabled, because a null result is not equal to false.
        if (nextTab?.view?.isEnabled == false) {
            return nextTabIndex(nextIndex)
        }
        return nextIndex
    }

    // Shows a popup when the parts are incomplete or no regular service is selected.
    // Returns true when a popup was shown.
    private fun showPartsValidationPopupIfNeeded(
        pagerAdapter: AddonsAndServicesPagerAdapter,
        activity: AddonsAndServicesActivity,
        services: List<Service>,
        parts: List<Service>,
        tabs: List<Tab>
    ): Boolean {
        // Button index 1, labelled "Ok, got it!", jumps to the parts tab when the tab list has
        // one; any other index only closes the dialog.
        val callback = object : BottomSheetMessageDialog.DialogListener {
            override fun onButtonClicked(index: Int) {
                if (index == 1) {
                    val partsIndex = tabs.indexOf(Tab.PARTS)
                    if (partsIndex >= 0){
                        activity.tabLayout.getTabAt(partsIndex)?.select()
                    }
                }
            }
        }
        val partsTabFragment = pagerAdapter.partsTabFragment
        // Parts are checked first, and only when the parts fragment exists; failing parts show
        // their own popup and stop before the service count is checked.
        if (partsTabFragment != null && !partsTabFragment.validateAllParts()) {
            BottomSheetMessageDialog.newInstance(
                "Some fields are missing in the “parts” section. Please ensure you provide a description, valid part number " +
                    "(if required), and price in order to proceed to the quote summary page.",
                "", arrayListOf("", "Ok, got it!"), callback
            ).show(activity.supportFragmentManager, "parts-validation")
            return true
        }

        // Counts only non-add-on services with a positive customerDeviceId, the regular base type
        // and a positive amount; for example, a regular service with a null customerDeviceId
        // becomes 0 and is not counted.
        var servicesCount = 0
        services.forEach {
            if (it.addon) return@forEach
            if ((it.customerDeviceId ?: 0) > 0 &&
                it.baseTypeId == ServiceBaseType.REGULAR.code && it.amount > 0) {
                servicesCount += 1
            }
        }

        var partsCount = 0
        parts.forEach {
            if (it.amount > 0) partsCount += 1
        }
        // With no qualifying regular service the flow is blocked with a popup, and true tells the
        // caller to stay on the current tab.
        if (servicesCount == 0) {
            BottomSheetMessageDialog.newInstance(
                "You must have at least 1 service on the appointment before proceeding to quote summary",
                "", arrayListOf("", "Ok, got it!"), callback
            ).show(activity.supportFragmentManager, "parts-validation")
            return true
        }

        return false
    }

    // Subscription handling.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the membership screen continues; a cancel leaves the user on this
        // screen.
        if (requestCode == RequestCodes.ADD_SUBSCRIPTION.value && resultCode == Activity.RESULT_OK) {
            onSubscriptionAdded()
        }
    }

    /**
     * A followup goes straight to the summary path; otherwise the appointment is reloaded with
     * onlyCacheIfExists first, and the summary starts in the reload's done callback.
     */
    private fun onSubscriptionAdded() {
        if (isFollowup) {
            startOrderSummaryAndQuit()
            return
        }

        // Reload the services from the cache before moving on.
        loadServices(true) {
            startOrderSummaryAndQuit()
        }
    }


    /**
     * Followups fetch the edited appointment and pass all its customer devices to the followup
     * date screen; other appointments open the repair quote screen.
     */
    private fun goNext(activity: AddonsAndServicesActivity) {
        if (activity.isFollowup) {
            val appt = activity.appointment!!
            activity.servicesUseCase.getServicesList(appt, activity.isFollowup)
            apptUseCase.getEditedAppointment(appointmentId, true, true)
                .applySchedulers(activity)
                .linkButton(activity.binding.btnOrderButton)
                .subscribe { editedAppointment ->
                    val devices = editedAppointment.customerDevices
                    val intent = SelectFollowupDateActivity.startIntent(
                        activity, activity.appointmentId, ArrayList(devices)
                    )
                    // FORWARD_RESULT hands this activity's result target to the started screen, so
                    // its result goes to whoever started this activity.
                    intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    activity.startActivity(intent)
                }
            return
        }

        val intent = RepairQuoteActivity.startIntent(activity, activity.appointmentId, isFollowup)
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        activity.startActivity(intent)
    }

    /**
     * Warranty appointments whose edited copy marks this device diagnosis-only go to the warranty
     * close screen; every other case, including a null appointment, goes to goNext.
     */
    fun startOrderSummaryAndQuit() {
        val appt = appointment
        if (appt?.warrantyAppointment == true) {
            // Warranty appointments with a diagnosis-only device are closed through a separate screen
            apptUseCase.getEditedAppointment(appointmentId, false, true)
                .applySchedulers(this)
                .linkButton(binding.btnOrderButton)
                .subscribe({ editAppt ->
                    val device = editAppt.customerDevices.firstOrNull {
                        it.customerDeviceId == customerDevice.customerDeviceId
                    }
                    // A device missing from the edited appointment is treated like a device that
                    // is not diagnosis-only and takes the goNext path.
                    if (device != null && device.isDiagnosisOnly()) {
                        val intent = CloseWarrantyAppointmentActivity.startIntent(
                            this, appointmentId, arrayListOf(customerDevice))
                        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        startActivity(intent)
                        return@subscribe
                    }
                    goNext(this)
                }) {
                    // Errors from the edited-appointment load are only logged, so nothing opens
                    // and the user stays here.
                    Timber.e(it)
                }
            return
        }
        goNext(this)
    }

    // ── Services mutation helpers ────────

    fun removeService(
        services: MutableList<Service>,
        existingService: Service,
        onServiceAdded: (MutableList<Service>) -> Unit
    ) {
        // Removes the service from the list, caches that same list, broadcasts it, and clears the
        // PRE checklist signature outside followups, then passes the same list to the callback.
        services.remove(existingService)
        servicesUseCase.saveCachedServicesForAppointment(appointmentId, services, isFollowup)
        RxBus.behaviourSubject.onNext(Events.ServicesNeedsUpdate().apply { newServices = services })
        if (!isFollowup) {
            // The request is started and nothing waits for it, so the callback below may run
            // before the signature is cleared.
            checklistUseCase.emptySignatureForChecklistType(appointmentId, ChecklistType.PRE)
                .applySchedulers(this)
                .subscribe()
        }
        onServiceAdded(services)
    }

    fun addService(
        services: MutableList<Service>,
        existingService: Service,
        onServiceAdded: (MutableList<Service>) -> Unit
    ) {
        // Does nothing until an appointment has loaded.
        val appt = appointment ?: return
        // Only plain services count here; subscriptions, subscription discounts and add-ons are
        // left out before the one-service check.
        val regularServices = services.filter { !it.isSubscription() && !it.isSubscriptionDiscount() && !it.addon }
        // When the appointment allows one service and any plain service already has a positive
        // amount, the user must confirm a swap; for example, one plain service with amount 1
        // triggers the popup.
        if (servicesUseCase.acceptsOnlyOneService(appt) && regularServices.any { it.amount > 0 }) {
            showSwapServicesPopup(services, existingService) { serviceAddedService(services, it, onServiceAdded) }
            return
        }
        // When addServiceToList returns null, nothing is cached, broadcast or passed to the
        // callback.
        val addedService = servicesUseCase.addServiceToList(appt, services, existingService, isFollowup = isFollowup)
        if (addedService != null) serviceAddedService(services, addedService, onServiceAdded)
    }

    private fun serviceAddedService(
        existingServices: MutableList<Service>,
        addedService: Service,
        onServiceAdded: (MutableList<Service>) -> Unit
    ) {
        // The added service is flagged for the summary and tied to this activity's customer device
        // before the list is saved.
        addedService.summary = true
        addedService.customerDeviceId = customerDevice.customerDeviceId
        // newList is the same list object the caller passed in, not a copy.
        val newList = existingServices
        servicesUseCase.saveCachedServicesForAppointment(appointmentId, newList, isFollowup)
        RxBus.behaviourSubject.onNext(Events.ServicesNeedsUpdate().apply { newServices = newList })
        if (!isFollowup) {
            checklistUseCase.emptySignatureForChecklistType(appointmentId, ChecklistType.PRE)
                .applySchedulers(this)
                .subscribe()
        }
        onServiceAdded(newList)
    }

    private fun showSwapServicesPopup(
        existingServices: MutableList<Service>,
        serviceToAdd: Service,
        onServiceAdded: (Service) -> Unit
    ) {
        // Does nothing until an appointment has loaded.
        val appt = appointment ?: return
        val listener = object : BottomSheetMessageDialog.DialogListener {
            override fun onButtonClicked(index: Int) {
                // Index 1 is the "Yes" button; "No" leaves the list unchanged.
                if (index == 1) {
                    val addedService = servicesUseCase.addServiceToList(appt, existingServices, serviceToAdd, isFollowup = isFollowup)
                    if (addedService != null) onServiceAdded(addedService)
                }
            }
        }
        BottomSheetMessageDialog.newInstance(
            getString(R.string.are_you_sure_you_want_to_swap_services),
            "", arrayListOf("No", "Yes"), listener
        ).show(supportFragmentManager, "swap-service-dialog")
    }

    fun refreshOrderButton() {
        // tabLayout is set in setUpUi, so a call before the first load throws; the last tab
        // position shows "View summary" and every other position shows "Continue".
        if (tabLayout.selectedTabPosition != tabLayout.tabCount - 1) {
            binding.btnOrderButton.text = "Continue"
        } else {
            binding.btnOrderButton.text = "View summary"
        }
    }

    fun addGenericService(
        services: MutableList<Service>,
        existingService: Service,
        onServiceAdded: (MutableList<Service>) -> Unit
    ) {
        // The popup gets a copy of the template service, and the edited result goes through
        // addService, with its one-service swap check, to be added.
        val f = EditServicePricePopupFragment.newInstance(
            appointmentId, existingService.copy(), customerDevice.device?.id ?: 0
        )
        f.onOptionSelected = { editedService ->
            if (editedService != null) addService(services, editedService, onServiceAdded)
        }
        f.show(supportFragmentManager, "add-generic-serviceprice-fragment")
    }

    /**
     * Copies only the new price onto the existing service, then caches and broadcasts the whole
     * list it belongs to.
     */
    private fun editServiceSaved(
        existingService: Service,
        existingServices: List<Service>,
        changedService: Service
    ) {
        existingService.price = changedService.price
        servicesUseCase.saveCachedServicesForAppointment(appointmentId, existingServices, isFollowup)
        RxBus.behaviourSubject.onNext(Events.ServicesNeedsUpdate().apply { newServices = existingServices })
    }

    /**
     * Unlike addGenericService, the popup receives the existing service object itself.
     */
    fun editServicePrice(services: List<Service>, existingService: Service) {
        val f = EditServicePricePopupFragment.newInstance(
            appointmentId, existingService, customerDevice.device?.id ?: 0
        )
        f.onOptionSelected = { editedService ->
            if (editedService != null) editServiceSaved(existingService, services, editedService)
        }
        f.show(supportFragmentManager, "edit-service-price-fragment")
    }

    /**
     * For followups, adds the services of the quote saved for this device to the working list.
     */
    private fun loadQuotes(services: List<Service>) {
        // Returns at once outside followups, even when called directly.
        if (!isFollowup) return
        lifecycleScope.launch {
            val quotes = quoteUseCase.getQuotesForAppointment(appointmentId)
            // A quote matches when its device id equals this customer device's device id; if the
            // customer device has no device, no quote matches and nothing is added.
            val quote = quotes?.firstOrNull {
                val device = customerDevice.device
                device != null && it.device?.id == device.id
            }

            // Each quote service is added to a fresh mutable copy of currentServices, and the
            // callback then swaps in the saved list so the next add builds on it; for example, two
            // quote services produce two saves, the second containing both.
            var currentServices: List<Service> = services
            quote?.device?.services?.forEach {
                addService(currentServices.toMutableList(), it) { newServices -> currentServices = newServices }
            }
        }
    }

    companion object {
        /**
         * Fills the extras read by this activity, including the customerDevice and currentDeviceId
         * lazies; the device is put as a Parcelable to match how it is read back, and isFollowup
         * defaults to false.
         */
        fun startIntent(
            from: Context, appointmentId: Int, customerDevice: CustomerDevice,
            deviceId: Int, isFollowup: Boolean = false
        ) = Intent(from, AddonsAndServicesActivity::class.java).apply {
            putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), customerDevice as Parcelable)
            putExtra(BundleKeys.DEVICE_ID.toString(), deviceId)
            putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
        }
    }
}
