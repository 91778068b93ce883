/*
 * Shows an appointment's price breakdown before payment and drives the payment step. On the first
 * view creation it loads the edited appointment and asks for a simulated price. It copies the
 * simulated current appointment back into the edited one, checks whether payment is already
 * settled, and maps the response into a SimulatePriceViewModel whose groups become rows in a list
 * container. The order button then saves pending edits if needed and either opens a payment screen
 * or finalizes payment and closes the host activity. editedAppointment, originalAppointment,
 * skipSaving and the cached price model are shared across these flows, and a follow-up prompt may
 * appear once after the rows are built.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.OrderSummaryLayoutBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.toItemsString
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.MinimizeAppointmentHandler
import com.bridelor.technicians.data.ServiceBaseType
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.PaymentUseCase
import com.bridelor.technicians.domain.usecases.mapToGroupItem
import com.bridelor.technicians.domain.usecases.totalCostOfItems
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class AppointmentSummaryFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; the click handler and every rx chain here use bindings.orderBtn,
     * so none of them may run before the view is created.
     */
    lateinit var bindings: OrderSummaryLayoutBinding

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase

    private val apptUseCase: AppointmentUseCase by lazy { AppointmentUseCase() }
    private val apptIdArgs by navArgs<AppointmentSummaryFragmentArgs>()
    private val apptId by lazy { apptIdArgs.apptId }
    /**
     * Built with the fragment, unlike apptUseCase; it serves both the payment status check and
     * finalizePayment.
     */
    private val paymentUseCase = PaymentUseCase()

    /**
     * Set to true when the view is rebuilt from the cached price model, so the click handler then
     * never resubmits editedAppointment, even if the simulate is reported as outdated.
     */
    private var skipSaving = false
    /**
     * Filled by getEditedAppointment during the first load and then mutated by
     * populateAppointmentFromSimulateResponse; while it is null, finalizePayment returns silently
     * and the click handler emits Unit instead of saving.
     */
    private var editedAppointment: Appointment? = null
    /**
     * Replaced on every getAppointment call; the click handler routes on its partnerId, home
     * checkup flag and payment status, so while it is still null the routing condition is false
     * and finalizePayment runs.
     */
    private var originalAppointment: Appointment? = null

    /**
     * Keeps the follow-up dialog to one showing per fragment instance, even though
     * postUiProcessing runs again each time the view is rebuilt.
     */
    private var shownFollowupPopup = false

    /**
     * Kept by this fragment only: when its view is built again it reuses the price model, makes no
     * simulate call and sets skipSaving.
     */
    private var simulatePriceViewModel: SimulatePriceViewModel? = null
    /**
     * Click handler for orderBtn: needsToUpdateSimulate emits a Boolean, and the flatMap always
     * emits something so the subscriber is reached whether or not a save happened.
     */
    val onSendPaymentLink: (View) -> Unit = { it: View ->

                    apptUseCase.needsToUpdateSimulate(apptId)
                        .flatMap {
                            // Example: true with skipSaving false submits the edited appointment;
                            // true with skipSaving true, or false, skips straight to Unit.
                            return@flatMap if (it && !skipSaving) {
                                editedAppointment?.let { appt ->
                                    return@flatMap AddonsAndServicesUseCase()
                                        .submitUpdate(appt, false)
                                }?: Observable.just(Unit)
                            } else {
                                Observable.just(Unit)
                            }
                        }.applySchedulers(this).linkButton(bindings.orderBtn).handleError(this)
        .subscribe({

            // Only appointments with partnerId 0 that are not home checkups go to a payment
            // screen; every other case, including a null originalAppointment, finalizes payment
            // here.
            if((originalAppointment?.partnerId == 0) && originalAppointment?.isHomeCheckup() != true) {
                // to automatic payment screen
                if(originalAppointment?.paymentStatus == AppointmentPaymentStatus.PAYMENT_AUTHORIZED) {
                    // An already authorized payment goes to the automatic charge screen with the
                    // cached total, or 0f when no price model exists; if originalAppointment
                    // became null the subscriber returns without navigating.
                    findNavController().navigate(AppointmentSummaryFragmentDirections.actionAppointmentSummaryFragmentToAutomaticPaymentChargeFragment(originalAppointment?:return@subscribe, simulatePriceViewModel?.totalPriceFloat?: 0f))
                } else {
                    findNavController().navigate(
                        AppointmentSummaryFragmentDirections.actionAppointmentSummaryFragmentToAppoinmentPaymentFrag(
                            apptId
                        )
                    )
                }
            } else {
                finalizePayment()
            }

        }, {
            Timber.e(it)
        })
    }

    /**
     * Its callback marks the host activity RESULT_OK and finishes it; it is kept as a field so
     * onCreate can register this same instance as a lifecycle observer.
     */
    val onPaymentListener = CompletePaymentListener {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added to the fragment lifecycle, not the view lifecycle, so it is registered once per
        // fragment instance and survives view rebuilds.
        lifecycle.addObserver(onPaymentListener)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = OrderSummaryLayoutBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.orderBtn.apply {
            setBadgeVisibility(View.GONE)
            setTitle("Proceed to payment")
            isTaxVisible = true

            setOnClickListener { onSendPaymentLink(it) }
        }

        // Observes the view lifecycle, so each rebuilt view gets its own handler bound to the
        // current toolbar's minimize button.
        viewLifecycleOwner.lifecycle.addObserver(
            MinimizeAppointmentHandler(
                baseActivity,
                bindings.toolbar.bindings.btnMinimize,
                apptId
            )
        )
        bindings.toolbar.showMinimizeBtn = true

        // Back closes the whole host activity instead of popping the navigation stack.
        bindings.toolbar.onBackBtnClicked = {
            activity?.finish()
        }

        // Step order matters: editedAppointment must be set before callSimulate reads its labor
        // hours, and it is populated from the response before checkPaymentStatus reads its home
        // checkup flag.
        if (simulatePriceViewModel == null) {
            skipSaving = false
                    apptUseCase.getEditedAppointment(apptId, false, true)
                        .doOnNext { editedAppointment = it }
                        .flatMap { callSimulate() }
                        .doOnNext { res ->
                            editedAppointment?.let {
                                // Copies the simulated current appointment into editedAppointment,
                                // so a later submitUpdate sends the recalculated values.
                                apptUseCase.populateAppointmentFromSimulateResponse(it, res.first.currentAppointment, null)
                            }
                            checkPaymentStatus()
                        }
                        .map { mapToSimulatePriceUI(it) }
                    .applySchedulers(this).linkButton(bindings.orderBtn)
                    .handleError(this, "There was a error. Please try again.").subscribe({
                // On error the model stays null and the button is disabled, so the next view
                // creation retries the whole load.
                simulatePriceViewModel = it
                loadingComplete()
            }, { bindings.orderBtn.setButtonEnabled(false); Timber.e(it) })
        } else {
            // Rebuilt view: no network call; rows come straight from the cached model.
            skipSaving = true
            loadingComplete()
        }


    }

    // Builds the UI from the cached simulate price model, if there is one
    private fun loadingComplete() {
        simulatePriceViewModel?.let {
            buildUi(it)
            postUiProcessing()
        }
    }

    /**
     * Fetches the appointment again: a redo closes the activity with RESULT_OK at once, otherwise
     * the follow-up prompt may be shown if the use case asks for it.
     */
    private fun postUiProcessing() {
        getAppointment {
            if(it.isRedo) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                if(apptUseCase.showFollowupInPaymentScreen(it)) {
                    // The visibility, removal and flag checks stop the single dialog instance from
                    // being shown twice on the same manager.
                    if(!followupDialog.isVisible && !followupDialog.isRemoving && !shownFollowupPopup) {
                        shownFollowupPopup = true
                        followupDialog.show(parentFragmentManager, "create-fu-dialog")
                    }
                }
            }
        }

    }

    /**
     * One dialog per fragment, built at field initialization; index 0 ("No") just closes it, index
     * 1 ("Yes") starts follow-up creation.
     */
    val followupDialog = BottomSheetMessageDialog.newInstance(
        "Do you require a follow-up repair appointment?",
        "",
        arrayListOf("No", "Yes"),
        object: BottomSheetMessageDialog.DialogListener {
            override fun onButtonClicked(index: Int) {
                if(index == 1) {
                    this@AppointmentSummaryFragment.createFollowup()
                }
            }
        }
    )

    /**
     * Builds the follow-up activity intent only to reuse its extras as navigation arguments for
     * the followup destination, passing the appointment id and a copy of its customer devices.
     */
    private fun createFollowup() {
        apptUseCase.getAppointment(apptId)
        getAppointment { appointment ->
            val intent = SelectFollowupDateActivity.startIntent(
                requireContext(),
                appointment.id,
                ArrayList(appointment.customerDevices)
            )
            findNavController().navigate(R.id.followup, intent.extras)
        }
    }

    /**
     * doOnNext stores originalAppointment before the callback runs, so the callback and later
     * clicks both see the latest fetch.
     */
    private fun getAppointment(doOnSuccess: (input: Appointment) -> Unit) {
        apptUseCase.getAppointment(apptId).applySchedulers(this).handleError(this)
            .doOnNext { this.originalAppointment = it }
            .subscribe({
            doOnSuccess(it)
        }, { Timber.e(it) })

    }
    /**
     * Uses the appointment's own labor estimate if present, otherwise sums the devices' estimates
     * with null counted as 0.0; example: devices 1.5, null and 2.0 give 3.5 hours.
     */
    private fun callSimulate(): Observable<Pair<SimulatePriceResponse, Appointment>> {
        var laborHours =  editedAppointment?.estimatedLaborHours
        if(laborHours == null) {
            laborHours = editedAppointment?.customerDevices?.map { appointmentCustomerDevice ->
                appointmentCustomerDevice.totalEstimatedHours ?: 0.0
            }?.fold(0.0) { sum, laborHours -> sum + laborHours }
        }

        // A zero total, or a stored estimate of 0.0, becomes null so the simulate request carries
        // no labor estimate at all.
        if(laborHours == 0.0) {
            laborHours = null
        }

        return apptUseCase.simulatePrice(apptId,
                estimatedLabourHours = laborHours).applySchedulers(this).handleError(this)
    }

    /**
     * Rebuilds the rows from the model: group views for Group, a subtotal view for SubtotalAndTax
     * and a thin line for Separator, added in list order, then the button total.
     */
    private fun buildUi(simulatePrice: SimulatePriceViewModel) {

        // Keeps the first child and removes the rest, so rebuilding never duplicates rows;
        // example: 5 children becomes removeViews(1, 4).
        if (bindings.listContainer.childCount > 1) {
            bindings.listContainer.removeViews(1, bindings.listContainer.childCount - 1)
        }

        simulatePrice.groups.forEach { group ->
            when (group) {
                is SimulatePriceViewModel.SubtotalAndTax -> bindings.listContainer.addView(SubtotalsGroupView(requireContext()).apply {
                    setGroup(group)
                })
                is SimulatePriceViewModel.Group -> {
                    bindings.listContainer.addView(SummaryGroupView(requireContext()).apply {
                        setSimulatedGroup(group)
                    })
                }
                is SimulatePriceViewModel.Separator -> {
                    bindings.listContainer.addView(createSeparatorView())
                }
            }
        }

        bindings.orderBtn.setTotal(simulatePrice.totalPrice)
    }

    private fun createSeparatorView(): View {
        return View(context).apply {
            background = ColorDrawable(ContextCompat.getColor(context, R.color.grey))

            // One pixel tall grey line across the width, inset 20 on each side after getPx
            // conversion, keeping the default top and bottom margins.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1.getPx()).apply {
                setMargins(20.getPx(), topMargin, 20.getPx(), bottomMargin)
            }
        }
    }

    /**
     * Picks a display state from the appointment and response, then builds that state's groups;
     * the expedite bonus, formatted or null, is passed into every item mapping.
     */
    fun mapToSimulatePriceUI(input: Pair<SimulatePriceResponse, Appointment>): SimulatePriceViewModel {
        val isRepairService: (SimulatePriceResponse.Appointment.Ingredient) -> Boolean =
            // Service items (except credits, prepayment, discounts and fees), for specific devices
            {
                it.description == "service" &&
                        it.serviceCode != "service_credit" &&
                        it.serviceId != ServiceEnum.PREPAYMENT.id &&
                        it.serviceId != ServiceEnum.SUBSCRIPTION_DISCOUNT.id &&
                        it.serviceId != ServiceEnum.SECURITY_SUPPORT_FEE.id &&
                        it.deviceId != 0
            }

        // The follow-up flag wins; an appointment with previouseAppointmentId 0 is DIAGNOSTIC when
        // the related appointment has price ingredients, and REGULAR otherwise.
        val state = input.let { (simulateRes, appt) ->
            if (appt.isFollowUp) {
                SimulatePriceViewModel.State.FOLLOWUP
            } else if (appt.previouseAppointmentId == 0) {
                if (simulateRes.relatedAppointment.priceIngredients.isNullOrEmpty().not()) {
                    SimulatePriceViewModel.State.DIAGNOSTIC
                } else {
                    SimulatePriceViewModel.State.REGULAR
                }
            } else {
                SimulatePriceViewModel.State.REGULAR
            }
        }

        return when (state) {
            SimulatePriceViewModel.State.DIAGNOSTIC -> {
                // Repair services due later, from the related appointment, as one always-open
                // group per customer device, titled with the first item's device name.
                val currentDueToday = input.first.relatedAppointment.priceIngredients
                    .filter(isRepairService)
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .groupBy { it.customerDeviceId }
                    .mapValues { (customer, calculated) ->
                        val totalCost = calculated.totalCostOfItems()
                        SimulatePriceViewModel.Group("Services and addons", calculated, "Subtotal", totalCost, calculated.first().deviceName).setIsAlwaysOpen()
                    }

                // Charged now: every current ingredient, with the current tax added to the items'
                // cost for the group total.
                val oneTimeRepairFee = input.first.currentAppointment.priceIngredients
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .let { items ->
                        val totalPrice = items.totalCostOfItems() + input.first.currentAppointment.taxPrice
                        SimulatePriceViewModel.Group("Payment Due Today", items, "Total", totalPrice, taxPrice = input.first.currentAppointment.taxPrice.toFloat()).setIsInitiallyCollapsed(false)
                    }

                // Related items that are not repair services, such as credits or fees, are
                // appended unchanged to the follow-up group.
                val partsList = input.first.relatedAppointment.priceIngredients
                    .filter { !isRepairService(it) }
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }

                // Generic parts are partitioned first: the other repair services collapse into one
                // "Repair Services" line, and each part keeps its own line. Example: two services
                // and one generic part plus a fee become three lines. No tax is added here.
                val finalPay = input.first.relatedAppointment.priceIngredients
                    .filter(isRepairService)
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .partition { it.baseTypeId == ServiceBaseType.GENERIC_PART.code }
                    .let {
                        val parts = listOf(SimulatePriceViewModel.Group.GroupItem("Repair Services", it.second.totalCostOfItems(), 0, null))
                            .plus(it.first.map { part -> SimulatePriceViewModel.Group.GroupItem(part.text, part.totalPrice!!, 0, null) })
                            .plus(partsList)

                        val totalPrice = parts.totalCostOfItems()

                        SimulatePriceViewModel.Group("Payment Due at Follow-up", parts, "Remaining Balance", totalPrice).setIsInitiallyCollapsed(true)
                    }

                // Order on screen: per-device services, separator, payment due today, separator,
                // follow-up balance; the button shows the current total with tax.
                SimulatePriceViewModel(
                    state,
                    groups = currentDueToday.values.toList() +
                            SimulatePriceViewModel.Separator() +
                            oneTimeRepairFee +
                            SimulatePriceViewModel.Separator() +
                            finalPay,
                    totalPrice = input.first.currentAppointment.totalPriceWithTax.toFloat().formatPrice(),
                    totalPriceFloat = input.first.currentAppointment.totalPriceWithTax.toFloat()
                )
            }
            // Every current ingredient, grouped by customerDeviceId; the key 0 becomes an "Other"
            // group, and the others are per-device "Services" groups.
            SimulatePriceViewModel.State.REGULAR -> {
                val regularList = input.first.currentAppointment.priceIngredients
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .groupBy { it.customerDeviceId }
                    .mapValues { (customer, calculated) ->
                        val totalCost = calculated.totalCostOfItems()
                        if (customer != 0) {
                            val device = input.second.customerDevices.firstOrNull { it.customerDeviceId == customer }
                            val devDetails = device?.device
                            // Only home health check devices get a description, built from the
                            // checklist items selected for this appointment through the injected
                            // checklistUseCase.
                            val homeCheckupItems = if (device != null && devDetails != null && devDetails.isHomeHealthCheck()) {
                                checklistUseCase.getChecklistSelectedItemsHomeCheckuo(apptId)?.toItemsString()
                            } else {
                                null
                            }
                            SimulatePriceViewModel.Group("Services", calculated, "Total", totalCost,
                                calculated.first().deviceName, description = homeCheckupItems).setIsInitiallyCollapsed(false)
                        } else {
                            SimulatePriceViewModel.Group("Other", calculated, "Total", totalCost).setIsInitiallyCollapsed(false)
                        }

                    }.toSortedMap(compareByDescending { it })

                // Always appended after the device groups, from the current appointment's pre-tax
                // total and its tax.
                val group = SimulatePriceViewModel.SubtotalAndTax(
                    listOf(
                        SimulatePriceViewModel.Group.GroupItem("Subtotal", input.first.currentAppointment.totalPriceWithoutTax, 0, null),
                        SimulatePriceViewModel.Group.GroupItem("Tax", input.first.currentAppointment.taxPrice.toDouble(), 0, null)
                    )
                )

                SimulatePriceViewModel(
                    state,
                    groups = regularList.values.toMutableList<SimulatePriceViewModel.BaseItem>().apply {
                        add(group)
                    },
                    totalPrice = input.first.currentAppointment.totalPriceWithTax.toFloat().formatPrice(),
                    totalPriceFloat = input.first.currentAppointment.totalPriceWithTax.toFloat()
                )
            }

            // Roles flip here: the current appointment is charged now, and the related one is
            // shown collapsed as already paid.
            SimulatePriceViewModel.State.FOLLOWUP -> {
                val paid = input.first.currentAppointment.priceIngredients
                    .filter(isRepairService)
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .groupBy { it.customerDeviceId }
                    .mapValues { (customer, calculated) ->
                        val totalCost = calculated.totalCostOfItems()
                        SimulatePriceViewModel.Group("Services and addons", calculated, "Subtotal", totalCost, calculated.first().deviceName).setIsInitiallyCollapsed(false)
                    }

                val oneTimeRepairFee = input.first.relatedAppointment.priceIngredients
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .let { items ->
                        val totalPrice = items.totalCostOfItems()
                        SimulatePriceViewModel.Group("Paid", items, "Total", totalPrice).setIsInitiallyCollapsed(true)
                    }

                // Same partition as the diagnostic follow-up group, but from the current
                // appointment, with its non-repair items appended and tax added because this is
                // paid now.
                val finalPay = input.first.currentAppointment.priceIngredients
                    .filter(isRepairService)
                    .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) }
                    .partition { it.baseTypeId == ServiceBaseType.GENERIC_PART.code }
                    .let {
                        val parts = listOf(SimulatePriceViewModel.Group.GroupItem(
                            "Repair Services", it.second.totalCostOfItems(), 0, null)
                        ).plus(it.first.map { part -> SimulatePriceViewModel.Group.GroupItem(part.text, part.totalPrice!!, 0, null) })
                            .plus(input.first.currentAppointment.priceIngredients
                                .filter { !isRepairService(it) }
                                .map { it.mapToGroupItem(input.second.expediteServiceBonus?.let { b -> b.formatPrice() }) })

                        val totalPrice = parts.totalCostOfItems() + input.first.currentAppointment.taxPrice

                        SimulatePriceViewModel.Group("Payment Due Today", parts, "Total", totalPrice, taxPrice = input.first.currentAppointment.taxPrice.toFloat()).setIsInitiallyCollapsed(false)
                    }


                val groups = paid.values.toList() +
                        SimulatePriceViewModel.Separator() +
                        oneTimeRepairFee +
                        SimulatePriceViewModel.Separator() +
                        finalPay

                SimulatePriceViewModel(
                    state,
                    groups,
                    totalPrice = input.first.currentAppointment.totalPriceWithTax.toFloat().formatPrice(),
                    totalPriceFloat = input.first.currentAppointment.totalPriceWithTax.toFloat()
                )
            }
        }
    }

    /**
     * Home checkups skip this; for other appointments a status of PAID or NOT_NEEDED, compared
     * case-insensitively, finalizes payment without a click. Any other status, or null, leaves the
     * screen waiting, and errors are only logged.
     */
    private fun checkPaymentStatus() {
        if(editedAppointment?.isHomeCheckup() == true) {
            return
        }
        paymentUseCase.getPaymentStatus(apptId).applySchedulers(this).linkButton(bindings.orderBtn).subscribe({

            if (it.status?.lowercase(Locale.getDefault()) == "PAID".lowercase(Locale.getDefault()) ||
                it.status?.lowercase(Locale.getDefault()) == "NOT_NEEDED".lowercase(Locale.getDefault())) {
                finalizePayment()
            }
        }, {
            Timber.e(it)
        })
    }

    /**
     * Saves the edited appointment before finalizing, so the charge uses the latest services; a
     * "failed" status in any case shows an error and keeps the screen open, and any other status
     * closes it with RESULT_OK.
     */
    private fun finalizePayment() {
        val appointMent = editedAppointment ?: return
        AddonsAndServicesUseCase().submitUpdate(appointMent, false).flatMap {
                paymentUseCase.finalizePayment(apptId)
            }.applySchedulers(this).handleError(this).linkButton(bindings.orderBtn).subscribe({
            if (it.status.equals("failed", ignoreCase = true)) {
                displayError(getString(R.string.request_payment_alert_error_message))
            } else {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }, {
            Timber.e(it)
        })
    }

    companion object {
        const val APPT_ID = "APPT_ID"
        /**
         * Puts the id into the existing arguments bundle, or a new one, under APPT_ID.
         */
        fun newInstance(apptId: Int): AppointmentSummaryFragment {
            return AppointmentSummaryFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putInt(APPT_ID, apptId)
                }
            }
        }

    }
}
