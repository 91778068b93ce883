/*
 * Shows a repair quote for one appointment as a list, keeps an edited copy of that appointment,
 * and prices it again by simulation after each change to services, prices, benefits or quote
 * decisions. Loading starts in onViewCreated: the stored appointment, its available benefits and
 * the edited appointment are fetched in turn, then simulatePrice stores simulateResponse and
 * assigns editedAppointment, whose setter builds or refreshes the adapter and the button states.
 * The adapter reports edits through an ItemListener, and each path ends in another simulation. The
 * proceed button saves the edit and then submits directly, opens a pre-approval dialog or opens a
 * summary, and a submit may offer a follow-up before the flow returns to the appointment screen.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.databinding.FragmentRepairQuoteBinding
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.toBitmap
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval.PreApprovalDialogFragment
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.CreateFUDialog
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.QuoteSummaryActivity
import com.wellevia.lightversion.v2.ui.addons.services.EditPartPricePopupFragment
import com.wellevia.lightversion.v2.ui.addons.services.EditServicePricePopupFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.appointment.subscription.BenefitsDialogFragment
import com.wellevia.lightversion.v2.ui.appointment.subscription.SubscriptionConfirmedDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.PreaprrovalStatus
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class RepairQuoteFragment : Hilt_RepairQuoteFragment() {

    private val appointmentUseCase = AppointmentUseCase()
    private val addonsUseCase = AddonsAndServicesUseCase()
    private val membershipUseCase = MembershipUseCase()
    lateinit var bindings: FragmentRepairQuoteBinding
    /**
     * The setter needs bindings already inflated and a non-null value, since it reads bindings and
     * dereferences the new value. simulateResponse should be set first, because the adapter's tax
     * and total are read from it at assignment time.
     */
    var editedAppointment: Appointment? = null
        set(value) {
            field = value

            // The adapter is created on the first assignment only. Later assignments update its
            // appointment, tax and total, so the benefits list passed here is read once.
            if(bindings.recyclerView.adapter == null){

                bindings.recyclerView.layoutManager = LinearLayoutManager(context)
                // Tax and total come from the latest simulation and fall back to 0 when no
                // simulation has finished yet.
                bindings.recyclerView.adapter = RepairQuoteAdapter(
                    editedAppointment!!,
                    simulateResponse?.currentAppointment?.taxPrice ?: 0f,
                    simulateResponse?.currentAppointment?.totalPriceWithTax?.toFloat()  ?: 0f,
                    availableBenefitsList ?: emptyList(),
                    object : RepairQuoteAdapter.ItemListener{
                        override fun onEditPrice(
                            customerDevice: CustomerDevice,
                            service: Service
                        ) {
                            editServicePrice(service)
                        }

                        override fun onEditBenefit(currentBenefitService: Service) {
                            editBenefit(currentBenefitService)
                        }

                        override fun onServiceSelectionChanged(service: Service) {
                            // Any change in selection prices the current editedAppointment again.
                            simulatePrice()
                        }

                        override fun onDeclineQuote(customerDevice: CustomerDevice) {
                            // The result comes back in onActivityResult under
                            // DECLINE_QUOTE_REQUEST_CODE.
                            startActivityForResult(
                                DeclineQuoteActivity.startIntent(requireActivity(), appointmentId, customerDevice),
                                DECLINE_QUOTE_REQUEST_CODE)
                        }

                        override fun onAcceptQuoteChanged(
                            customerDevice: CustomerDevice,
                            accepted: Boolean
                        ) {
                            refreshButtonState()
                        }

                        override fun serviceCanNotBeDeselected() {
                            baseActivity.showWarningSnackBar("You must have at least one service on this appointment in order to proceed. Please add a different service or select the service you wish to keep below.")
                        }
                        override fun onRestoreQuote(customerDevice: CustomerDevice, button: WeakReference<BaseButton>)
                        {
                            // The restored appointment replaces the edited one, which rebuilds the
                            // list through the setter, and then a new simulation runs.
                            quoteUseCase.restoreQuote(appointmentId,customerDevice.customerDeviceId,isFollowup)
                                .applySchedulers(this@RepairQuoteFragment)
                                .linkButton(button.get())
                                .subscribe {
                                    editedAppointment = it
                                    simulatePrice()
                                    refreshButtonState()
                                }

                        }

                    }
                )

            } else {
                (bindings.recyclerView.adapter as? RepairQuoteAdapter)?.also {
                    // The fields are updated in place and notifyDataSetChanged redraws every row,
                    // because no finer change set is tracked.
                    it.taxPrice = simulateResponse?.currentAppointment?.taxPrice ?: 0f
                    it.totalPriceWithTax = simulateResponse?.currentAppointment?.totalPriceWithTax?.toFloat()  ?: 0f
                    it.appointment = editedAppointment!!
                }
                bindings.recyclerView.adapter?.notifyDataSetChanged()

            }
            // Runs on every assignment, so button states always follow the newest appointment.
            refreshButtonState()
        }
    var simulateResponse: SimulatePriceResponse? = null
    var simulateRequest: Disposable? = null
    /**
     * Read from the host activity on each access and not cached. It throws when the host is not a
     * RepairQuoteActivity or gives no id.
     */
    private val appointmentId: Int
        get() = (activity as? RepairQuoteActivity)?.appointmentId ?: throw Exception("Appointment ID is mandatory")
    /**
     * Falls back to false when the host is not a RepairQuoteActivity.
     */
    private val isFollowup: Boolean
        get() = (activity as? RepairQuoteActivity)?.isFollowup ?: false

    private var availableBenefitsList:List<Benefit>? = null
    @Inject lateinit var quoteUseCase: QuoteUseCase
    private val DECLINE_QUOTE_REQUEST_CODE = 100
    /**
     * The appointment as first loaded. It is used for the benefits lookup and the membership popup
     * check, which never look at the edited copy.
     */
    private var originalAppointment: Appointment? = null
    /**
     * Keeps the membership popup to one showing per fragment instance, even though the check runs
     * after every simulation.
     */
    private var preattachedMembershipPopupShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bindings must be assigned here, before any code path reaches the editedAppointment
        // setter.
        bindings = FragmentRepairQuoteBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no appointment yet the chain yields null, so proceed is enabled through the true
        // fallback and send quote is disabled until loading finishes.
        refreshButtonState()
        loadAppointment()

        bindings.btnProceed.setOnClickListener {

            editedAppointment?.also {
                // Saved before the branch so the submit, the pre-approval dialog and the summary
                // all work from the latest edits.
                appointmentUseCase.saveEditedAppointment(it, isFollowup)
            }

            if (editedAppointment?.shouldUsePreaproovFlow == true) {

                // Uses the simulated total without tax, or 0 when no simulation exists. Only a
                // BELOW_LIMIT status submits directly; any other status opens the pre-approval
                // dialog.
                val price: Float = simulateResponse?.currentAppointment?.totalPriceWithoutTax?.toFloat() ?: 0f
                if(editedAppointment?.getPreapprovalStatus(quoteAmount = price) == PreaprrovalStatus.BELOW_LIMIT){

                    addonsUseCase.submitUpdate(editedAppointment!!, isFollowup)
                        .applySchedulers(this)
                        .linkButton(bindings.btnProceed)
                        .subscribe({
                            // The quote step is marked complete only after a successful submit. A
                            // failure is only logged, and the user stays on this screen.
                            SharedPrefsRepository.setQuoteStepCompleted(appointmentId, true)
                            // A true result means the follow-up dialog is showing, and its buttons
                            // finish the flow.
                            if(!showFUDialogIfNeeded()){
                                finishFlow()
                            }
                        }, { Timber.e(it) })

                } else {
                    //Show preaproval dialog
                    editedAppointment?.also {
                        PreApprovalDialogFragment.newInstance(it, quoteAmmountWithoutTax = price).show(childFragmentManager, "preapproval-dialog")

                    }
                }

            } else {
                startActivity(QuoteSummaryActivity.startIntent(requireActivity(), appointmentId, isFollowup))
            }

        }

    }

    private fun loadAppointment() {
        // The stages run in order: stored appointment, then benefits, then edited appointment. A
        // failed benefits lookup becomes an empty list so that loading can still finish.
        appointmentUseCase.getAppointment(appointmentId)
            .doOnNext { originalAppointment = it }
            .flatMap{ membershipUseCase.getAvailableBenefits(originalAppointment!!, false)
                .onErrorReturn { emptyList() } }
            .doOnNext { availableBenefitsList = it }
            .flatMap { appointmentUseCase.getEditedAppointment(appointmentId, isFollowup, true) }
            .applySchedulers(this)
            .linkButton(bindings.btnProceed)
            .subscribe {
                // Warranty jobs only get an extra explanatory line; pricing still runs as usual.
                if(it.warrantyAppointment) {
                    bindings.tvTotalDescription.text = "No payment’s needed for this job as it’s covered under the customer’s warranty"
                    bindings.tvTotalDescription.show()
                }
                // The loaded appointment is passed explicitly because editedAppointment is still
                // null on first load.
                simulatePrice(it)
               }
    }

    fun editServicePrice(existingService: Service){
        // Captures the current edit in a local. Nothing happens when no appointment has loaded
        // yet.
        val editedAppointment = editedAppointment ?: return
        // A service with no device id is passed with device 0.
        EditServicePricePopupFragment.newInstance(appointmentId, existingService, existingService.deviceId ?: 0).also {
            it.onOptionSelected = { serviceChanged ->
                if(serviceChanged != null) {
                    // Only the price is copied from the returned service onto the passed object.
                    // The appointment captured above is then saved and priced again.
                    existingService.price = serviceChanged.price
                    bindings.recyclerView.adapter?.notifyDataSetChanged()
                    appointmentUseCase.saveEditedAppointment(editedAppointment, isFollowup)
                    simulatePrice()

                }
            }
            it.show(childFragmentManager, "edit-service-price-fragment")
        }
    }

    fun editPartPrice(existingService: Service){
        val editedAppointment = editedAppointment ?: return

        // Follows the same steps as editServicePrice, but the popup is built from the service
        // alone.
        EditPartPricePopupFragment.newInstance(existingService).also {
            it.onOptionSelected = { serviceChanged ->
                if(serviceChanged != null) {
                    existingService.price = serviceChanged.price
                    bindings.recyclerView.adapter?.notifyDataSetChanged()
                    appointmentUseCase.saveEditedAppointment(editedAppointment, isFollowup)
                    simulatePrice()

                }
            }
            it.show(childFragmentManager, "edit-service-price-fragment")
        }

    }

    private fun editBenefit(service: Service) {
        val editedAppointment = editedAppointment ?: return

        BenefitsDialogFragment.newInstance(appointmentId, selectedBenefitServiceId = service.id, isFollowup = isFollowup).also {
            it.onOptionSelected = { option ->
                if (option != null)  {
                    // The button shows loading before the chain starts, so the user cannot proceed
                    // while the benefit change is running.
                    bindings.btnProceed.isLoading(true)
                    // Changes the benefit (plan id falls back to 0), then reloads the appointment
                    // with the cache skipped, then fetches the edited appointment that results.
                    // The simulation runs only after all three succeed.
                    MembershipUseCase().changeBenefit(editedAppointment, editedAppointment.subscriptionPlanId ?: 0, option, service.id, isFollowup).flatMap {
                        appointmentUseCase.getAppointment(appointmentId, invalidateCache = true)
                    }.flatMap {
                        appointmentUseCase.getEditedAppointment(appointmentId, isFollowup, true)
                    }.applySchedulers(this)
                        .handleError(this)
                        .linkButton(bindings.btnProceed)
                        .subscribe({
                            // "this." is needed because the local editedAppointment shadows the
                            // property.
                            this.editedAppointment = it
                            simulatePrice()
                        }, {Timber.e(it)})

                }
            }
            it.show(childFragmentManager, "benefits")
        }

    }

    private fun simulatePrice(appointment: Appointment? = null) {
        // An explicit argument wins, then the current edit. With neither, nothing is simulated.
        val appointment = appointment ?: editedAppointment ?: return

        // Deselected services are collected before the request and passed back in when the
        // simulated prices are merged into the appointment.
        val deselectedServices = appointment.allServices.filter { !it.selected }

        // Cancelling the previous request keeps a slower, older response from overwriting a newer
        // one when edits come quickly.
        simulateRequest?.dispose()
        simulateRequest = appointmentUseCase.simulatePrice(
                appointment,
                isFollowup = isFollowup
            )
            .applySchedulers(this)
            .linkButton(bindings.btnProceed)
            .doOnNext {
                // Only the first element of the response pair is used. It is stored before the
                // subscriber assigns editedAppointment, so the setter sees current tax and totals.
                simulateResponse = it.first
                bindings.tvTotalPrice.text = simulateResponse!!.currentAppointment.totalPriceWithTax.toFloat().formatPrice()
            }
            .flatMap {
                Observable.just(appointmentUseCase.populateAppointmentFromSimulateResponse(appointment, it.first.currentAppointment, deselectedServices)) }
            .subscribe({
                // A null editedAppointment here means this is the first simulation since loading,
                // so the tutorial is considered only once per load.
                val isFirstTimeShowingOnDisplayedViewPagerPosition = editedAppointment == null
                editedAppointment = it
                if(isFirstTimeShowingOnDisplayedViewPagerPosition){
                    showTutorialIfNeeded()
                }
                showMembershipPreattachedPopupIfNeeded()

            },{
                Timber.e(it)
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data and an "APPOINTMENT" extra replaces the edit.
        // Cancelled or empty results are ignored.
        if(requestCode == DECLINE_QUOTE_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK && data != null){
                data.getParcelableExtra<Appointment>("APPOINTMENT")?.also {
                    editedAppointment = it
                    simulatePrice()
                    refreshButtonState()
                }
            }
        }

    }

    fun showTutorialIfNeeded(){
        // The count starts at 0, and the tutorial stops only above 10. For example, a count of 10
        // still shows it and becomes 11, and the next call returns early.
        val tutorialShowCount = SharedPrefsRepository.getRepairQuoteTutorialShowCount() ?: 0
        if(tutorialShowCount > 10){
            //Stop showing the tutorial once the show count is above 10
            return
        }

        if(editedAppointment?.warrantyAppointment == true){
            return
        }

        // Skips when every device is diagnosis-only, which includes an empty device list. A null
        // list does not match true and carries on.
        if(editedAppointment?.customerDevices?.all { it.isDiagnosisOnly() } == true){
            //Show tutorial only if there's at least 1  service for full service
            return
        }

        // The 200 ms delay lets the list lay out before it is captured as a bitmap. Any exception,
        // for example a detached fragment, is dropped and the tutorial is simply not shown.
        Handler().postDelayed({
            try {
                val recyclerViewBitmap = bindings.recyclerView.toBitmap(requireActivity()).blockingFirst()
                QuoteTutorialDialog.newInstance(appointmentId, recyclerViewBitmap).show(childFragmentManager, "quote-tutorial")
            }catch (e:Exception){}
        }, 200L)
        // The count goes up when the tutorial is scheduled, even if the delayed dialog later
        // fails.
        SharedPrefsRepository.setRepairQuoteTutorialShowCount((SharedPrefsRepository.getRepairQuoteTutorialShowCount() ?: 0) + 1)
    }

    fun refreshButtonState(){
        // Enabled only when every device that is not diagnosis-only has a quote decision
        // (quoteAccepted non-null). For example, one pending full-service device disables it, and
        // having only diagnosis devices enables it.
        bindings.btnProceed.isEnabled = editedAppointment?.customerDevices?.filter { !it.isDiagnosisOnly() }?.all { it.quoteAccepted != null } ?: true

        // Automatic acceptance overrides the pending-decision check above.
        if((editedAppointment?.shouldAcceptQuoteAutomatically) == true){
            bindings.btnProceed.isEnabled = true
        }

        //The send quote button belongs to the host activity
        (activity as? RepairQuoteActivity)?.binding?.btnSendQuote?.isEnabled = editedAppointment?.customerDevices?.any { !it.isDiagnosisOnly() } ?: false
    }

    fun showMembershipPreattachedPopupIfNeeded(){
        val originalAppointment = originalAppointment ?: return
        // The decision is based on the originally loaded appointment, not the edited one.
        if (MembershipUseCase().shouldShowPreAttachedMembershipPopup(originalAppointment) && !preattachedMembershipPopupShown){
            SubscriptionConfirmedDialogFragment.newInstance(originalAppointment).show(childFragmentManager, "SubscriptionConfirmedDialogFragment")
            preattachedMembershipPopupShown = true
        }

    }

    /**
     * Returns true only when the dialog was shown; the caller then leaves finishing to the
     * dialog's callbacks.
     */
    private fun showFUDialogIfNeeded(): Boolean {
        val editedAppointment = editedAppointment ?: return false

        if (!appointmentUseCase.appointmentSupportsFollowup(editedAppointment)) {
            return false
        }

        val devicesForFU = appointmentUseCase.devicesForFU(editedAppointment)
        if (devicesForFU.isEmpty()) {
            return false
        }
        val dialog = CreateFUDialog.newInstance()

        dialog.listener = object : CreateFUDialog.Listener {
            override fun createFU() {
                val intent = SelectFollowupDateActivity.startIntent(requireContext(), appointmentId, ArrayList(devicesForFU))
                // FORWARD_RESULT hands any result for this activity on to the follow-up date
                // screen.
                intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                startActivity(intent)
            }

            override fun continueWithoutFU() {
                // Follow-up details are cleared first, and the flow finishes only if clearing
                // succeeds. Errors are logged and the user stays here.
                appointmentUseCase.clearFollowupDetails(appointmentId)
                    .applySchedulers(this@RepairQuoteFragment)
                    .subscribe({
                        finishFlow()
                    }, { e ->
                        Timber.e(e)
                    })
            }
        }

        dialog.show(childFragmentManager, "fu-dialog")
        return true
    }

    private fun finishFlow() {
        // Stored add-on state is cleared before returning. CLEAR_TOP closes activities stacked
        // above an existing appointment flow screen.
        addonsUseCase.clearAll(appointmentId, isFollowup)
        val intent = AppointmentFlowActivity.startIntent(requireContext(), appointmentId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
}
