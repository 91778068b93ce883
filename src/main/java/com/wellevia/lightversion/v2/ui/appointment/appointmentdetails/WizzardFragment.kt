/*
 * Runs an appointment's completion wizard: one button per completion step, a screen launched for
 * each step, and the step results recorded. The host activity returned by getAppointmentActivity()
 * supplies the appointment stream. Each new value goes through the appointment setter, which
 * rebinds the detail list, rebuilds the buttons from getCompletionSteps and checks whether the
 * appointment can be closed. Results from launched screens arrive in onActivityResult. There,
 * markStepsAsComplete or markStepsAsEditable flip flags in the cached completionSteps, save the
 * list, redraw the buttons and try closing again. When every cached step is completed,
 * setAppointmentAsDone sends the DONE state once and switches the host to its GOOD_JOB screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAppointmentWizzardBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.local_parts.LocalPartsActivity
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.wellevia.lightversion.v2.ui.addons.devices.ChooseDeviceActivity
import com.wellevia.lightversion.v2.ui.addons.services.AddonsAndServicesActivity
import com.wellevia.lightversion.v2.ui.addons.services.CreateRepairQuoteInfoActivity
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upsell.UpsellActivity
import com.wellevia.lightversion.v2.ui.membership.AddMembershipActivity
import com.wellevia.lightversion.v2.ui.neworderpayment.AppointmentAlreadyPaidActivity
import com.wellevia.lightversion.v2.ui.neworderpayment.AppointmentSummaryFragment
import com.wellevia.lightversion.v2.ui.neworderpayment.PaymentContainerActivity
import com.wellevia.lightversion.v2.ui.quote.CreateQuoteActivity
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.core.Observable

import java.io.InterruptedIOException
import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt injects checklistUseCase; peekHeight, actionsDuringViewCreation and
 * appointmentDetailsViewModels come from the superclass and are overridden or called here.
 */
@AndroidEntryPoint
class WizzardFragment() : Hilt_WizzardFragment() {

    /**
     * Assigned in onCreateView. The appointment setter and every button helper read it, so
     * appointment must not be set before the view is inflated, or the lateinit access throws.
     */
    private lateinit var bindings: FragmentAppointmentWizzardBinding

    /**
     * Equality-guarded: an equal value changes nothing, and null is stored without touching the
     * UI. A new non-null value rebinds the detail list, rebuilds the step buttons and then
     * attempts to close the appointment, in that order.
     */
    private var appointment: Appointment? = null
        set(value) {
            if (field != value) {
                field = value
                if (value != null) {
                    bindings.rvAppointmentDetails.setAppointment(
                        value,
                        appointmentDetailsViewModels()
                    )
                    refreshWizzardButtons()
                    completeAppointmentIfNeeded()
                }
            }
        }

    /**
     * Request code for the repair-quote info screen; whatever result that screen returns,
     * onActivityResult continues into startUpsellActivity.
     */
    val CREATE_QUOTE_HELPER_REQUEST_CODE = 100
    /**
     * Set while the DONE request is in flight, so repeated completeAppointmentIfNeeded calls
     * cannot send it twice; it is cleared on both success and error.
     */
    private var appointmentIsBeingClosed = false
    /**
     * Cached step list from the last getCompletionSteps emission. markStepsAsComplete and
     * markStepsAsEditable edit its items in place and save it; while it is null, those edits find
     * nothing to change.
     */
    private var completionSteps: List<AppointmentCompletionStep>? = null

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase

    private var subscriptionOfferChecked: Boolean = false

    /**
     * Created at construction, unlike checklistUseCase, which Hilt injects.
     */
    private val appointmentUseCase = AppointmentUseCase()

    /**
     * The value 542 is converted to pixels by getPx and emitted once.
     */
    override val peekHeight: Observable<Int> = Observable.just(542.getPx())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the root is passed to actionsDuringViewCreation before it is
        // returned.
        bindings = FragmentAppointmentWizzardBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the appointment synchronously from the host's current value, so the buttons are
        // built before the stream emits. A later equal emission is then ignored by the setter.
        appointment = getAppointmentActivity().appointment.value
        subscribeToAppointmentUpdates()
        bindings.btnPreVisitChecklist.setOnClickListener {
            startPreVisitInspection()
        }
        bindings.btnPostVisitChecklist.setOnClickListener {
            startPostVisitInspection()
        }
        bindings.btnRegularChecklist.setOnClickListener {
            startRegularChecklist()
        }
        bindings.btnAddOns.setOnClickListener {
            startRepairQuoteInfoActivity()
        }
        bindings.btnScanParts.setOnClickListener {
            startLocalPartsFlow()
        }
        bindings.btnCustomerPayment.setOnClickListener {
            startPaymentFlow()
        }
        bindings.btnRepairPhotos.setOnClickListener {
            startUploadRepairPhotosFlow()
        }

        bindings.btnMembership.setOnClickListener {
            appointment?.id?.let {
                startActivityForResult(
                    AddMembershipActivity.startIntent(requireContext(), it),
                    RequestCodes.ADD_SUBSCRIPTION_STEP_1.value
                )
            }
        }

        // Runs after the appointment is seeded, because preloadChecklist checks
        // supportsDigitalChecklist on it.
        preloadChecklist()
    }

    private fun subscribeToAppointmentUpdates() {
        // Every emission goes through the setter, so only a changed appointment triggers a
        // rebuild.
        getAppointmentActivity().appointment
            .applySchedulers(this)
            .subscribe(
                {
                    appointment = it
                },
                { Timber.e(it) }
            )
    }

    private fun refreshWizzardButtons(
        onSucceed: (() -> Unit)? = null
    ) {
        // Local copy shadows the property, so the rest of the method works on one non-null value.
        val appointment = appointment ?: return

        var shouldDisableNextSteps = false

        // Only the lead sees and drives the step buttons. For other users the steps are never
        // fetched, completionSteps keeps its old value and onSucceed is never invoked.
        val currentUserIsLeadForAppointment =
            appointmentUseCase.currentUserIsLeadForAppointment(appointment)

        var firstNotCompletedStep: AppointmentCompletionStep? = null
        if (!currentUserIsLeadForAppointment) {
            bindings.completionStepButtons.isVisible = false
        } else {
            bindings.completionStepButtons.isVisible = true
            appointmentUseCase.getCompletionSteps(appointment)
                .applySchedulers(this)
                .subscribe(
                    {
                        // This view may be destroyed at this point
                        view ?: return@subscribe

                        // Hide all steps initially
                        var child = bindings.completionStepButtons.childCount
                        // Pre-decrement walks the indexes from childCount-1 down to 0; with no
                        // children the body never runs.
                        while (--child >= 0) {
                            bindings.completionStepButtons.getChildAt(child).isVisible = false
                        }

                        completionSteps = it
                        for (step in it) {
                            val button = getWizzardButtonForStepCode(step.code)
                            step.title?.let { title ->
                                button?.setText(title)
                            }
                            // Worked example, steps in list order: PRE (required, completed),
                            // ADD_ONS (required, not completed), POST (not completed). PRE becomes
                            // CHECKED. ADD_ONS is ENABLED, is recorded as the first incomplete
                            // step and sets shouldDisableNextSteps. POST becomes DISABLED.
                            // Afterwards ADD_ONS is switched to SELECTED.
                            button?.state = if (step.completed) {
                                WizzardButton.State.CHECKED
                            } else if (shouldDisableNextSteps) {
                                WizzardButton.State.DISABLED
                            } else {
                                WizzardButton.State.ENABLED
                            }
                            button?.isVisible = true
                            button?.setIsEditable(step.editable)
                            if (firstNotCompletedStep == null && !step.completed) {
                                firstNotCompletedStep = step
                            }
                            // Once a required step is found incomplete the flag stays true, so
                            // every later incomplete step is disabled. An optional incomplete step
                            // does not block later ones.
                            if (!shouldDisableNextSteps) shouldDisableNextSteps = step.required && !step.completed
                        }
                        firstNotCompletedStep?.let { step ->
                            val button = getWizzardButtonForStepCode(step.code)
                            // The first incomplete step can never be DISABLED, since any earlier
                            // required incomplete step would itself have been first. So SELECTED
                            // always replaces ENABLED here.
                            button?.state = WizzardButton.State.SELECTED
                        }
                        // Invoked only after a successful load while the view still exists.
                        onSucceed?.invoke()
                    },
                    { Timber.e(it) }
                )
        }

        // For appointments where this check is true, the payment button is relabelled as a
        // customer confirmation. Nothing here resets the label.
        if (this.appointment?.isBigAssFan() == true) {
            bindings.btnCustomerPayment.setText(getString(R.string.appointment_button_customer_confirmation))
        }

        // Reads completionSteps as cached when this method runs, not necessarily the list
        // requested by the fetch above, which arrives through its subscription.
        if (appointmentUseCase.shouldSkipPreWorkAndQuoteCreationFor(this.appointment)) {
            // The comparison with false matches only a step that is present and incomplete; a
            // missing step or a null cache gives null and skips the block. markStepsAsComplete
            // sets both flags before it calls back into this method, so the nested call finds them
            // completed and does not repeat the block.
            if (completionSteps?.find { it.code == AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value }?.completed == false
                || completionSteps?.find { it.code == AppointmentCompletionStep.Code.OFFER_ADD_ONS.value }?.completed == false
            ) {
                // From now on all appointments WHICH SHOULD SKIP PRE WORK marks those steps as complete
                markStepsAsComplete(
                    mapOf(
                        AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST to true,
                        AppointmentCompletionStep.Code.OFFER_ADD_ONS to true,
                    )
                )

                // From now on all appointments WHICH SHOULD SKIP PRE WORK marks above steps as not editable
                markStepsAsEditable(
                    mapOf(
                        AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST to false,
                        AppointmentCompletionStep.Code.OFFER_ADD_ONS to false,
                    )
                )
            }
        }
    }

    /**
     * Any result from this upload screen marks REPAIR_PHOTOS complete in onActivityResult.
     */
    private fun startUploadRepairPhotosFlow() {
        appointment?.id?.let {
            startActivityForResult(
                UploadActivity.startIntent(requireContext(), it, UploadActivity.ScreenType.APPOINTMENT_IMAGES),
                RequestCodes.UPLOAD_REPAIR_PHOTOS.value
            )
        }
    }

    /**
     * Does nothing until the steps are loaded and contain a PAYMENT step. A completed payment step
     * only retries closing. Otherwise NET_X appointments go to the already-paid screen and all
     * others to the payment container; the same onActivityResult branch answers both.
     */
    private fun startPaymentFlow() {
        appointment?.let { appointment ->
            val appointmentId = appointment.id
            completionSteps?.find { it.code == AppointmentCompletionStep.Code.PAYMENT.value }
                .let { paymentStep ->
                    if (paymentStep == null) return
                    if (paymentStep.completed) {
                        completeAppointmentIfNeeded()
                    } else {
                        if (appointment.paymentStatus == AppointmentPaymentStatus.NET_X) {
                            startActivityForResult(
                                Intent(requireContext(), AppointmentAlreadyPaidActivity::class.java),
                                RequestCodes.APPOINTMENT_ALREADY_PAID.value
                            )
                        } else {
                            startActivityForResult(
                                PaymentContainerActivity.startIntent(context, appointmentId),
                                RequestCodes.APPOINTMENT_PAYMENT.value
                            )
                        }
                    }
                }
        }
    }

    /**
     * Both inspections open the same checklist screen and differ only in ChecklistType and request
     * code. On return, the step is recomputed from the locally stored checklist, not from the
     * result code.
     */
    private fun startPreVisitInspection() {
        appointment?.let { appointment ->
            val context = context ?: return
            startActivityForResult(
                AppointmentChecklistActivity.startIntent(
                    from = context,
                    appointmentId = appointment.id,
                    checklistType = ChecklistType.PRE,
                    funnelId = appointment.funnelId
                ),
                RequestCodes.PRE_VISIT_INSPECTION.value
            )
        }
    }

    /**
     * The regular checklist is an upload screen in CHECKLIST mode; its result code decides whether
     * the step is marked done or undone.
     */
    private fun startRegularChecklist() {
        appointment?.let { appointment ->
            val context = context ?: return
            startActivityForResult(
                UploadActivity.startIntent(
                    from = context,
                    appointmentId = appointment.id,
                    screenType = UploadActivity.ScreenType.CHECKLIST
                ),
                RequestCodes.UPLOAD_CHECKLIST.value
            )
        }
    }

    private fun startPostVisitInspection() {
        appointment?.let { appointment ->
            val context = context ?: return
            startActivityForResult(
                AppointmentChecklistActivity.startIntent(
                    from = context,
                    appointmentId = appointment.id,
                    checklistType = ChecklistType.POST,
                    funnelId = appointment.funnelId
                ),
                RequestCodes.POST_VISIT_INSPECTION.value
            )
        }
    }

    /**
     * No result is handled while appointment is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val appointment = appointment ?: return
        when (requestCode) {
            // Only RESULT_OK counts here. The three steps are completed and then locked, and each
            // call saves and redraws separately.
            CreateQuoteActivity.CREATE_QUOTE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    markStepAsComplete(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST)
                    markStepAsComplete(AppointmentCompletionStep.Code.OFFER_ADD_ONS)
                    markStepAsComplete(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST)

                    // Make steps NOT editable if all of them are completed
                    markStepsAsEditable(mapOf(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST to false))
                    markStepsAsEditable(mapOf(AppointmentCompletionStep.Code.OFFER_ADD_ONS to false))
                    markStepsAsEditable(mapOf(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST to false))
                }
            }
            // With digital checklist support, the buttons are reloaded first and, once that
            // succeeds, the appointment is refetched; the locally stored quote flag then decides
            // the add-ons and post-visit steps. Without that support, the add-ons step is
            // completed whatever the result.
            UpsellActivity.UPSELL_ACTIVITY_REQUEST_CODE -> {
                if (appointmentUseCase.supportsDigitalChecklist(appointment)) {
                    refreshWizzardButtons {
                        // Mark Offer Add-ons as done after returning from Quote Flow
                        appointmentUseCase.getAppointment(getAppointmentActivity().appointmentId, false, false, true)
                            .compose(applySchedulers(WeakReference(this)))
                            .compose(handleError(WeakReference(this)))
                            .compose(linkButton(bindings.btnAddOns))
                            .subscribe(
                                {
                                    // Example: the quote step is stored as completed and the
                                    // refetched appointment has follow-up details, so
                                    // OFFER_ADD_ONS and POST_VISIT_CHECKLIST are both set true in
                                    // one save.
                                    if (SharedPrefsRepository.isQuoteStepCompleted(appointment.id)) {
                                        val completionSteps = mutableMapOf<AppointmentCompletionStep.Code, Boolean>(
                                            AppointmentCompletionStep.Code.OFFER_ADD_ONS to true
                                        )
                                        val nonDiagnosisDevices =
                                            it.customerDevices.filter { !it.isDiagnosisOnly() }
                                        if (it.followupAppointmentDetails != null || it.isDiagnoseOnlyDevice()) {
                                            completionSteps[AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST] = true
                                        }
                                        markStepsAsComplete(completionSteps)
                                    } else {
                                        markStepsAsComplete(
                                            mapOf(
                                                AppointmentCompletionStep.Code.OFFER_ADD_ONS to false,
                                                AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST to false
                                            )
                                        )
                                    }
                                    // Runs after either branch, so an appointment with follow-up
                                    // details ends with POST_VISIT_CHECKLIST complete even when
                                    // the else branch has just cleared it.
                                    if (it.followupAppointmentDetails != null) {
                                        markStepAsComplete(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST, true)
                                    }
                                },
                                { Timber.e(it) }
                            )
                    }
                } else {
                    markStepAsComplete(AppointmentCompletionStep.Code.OFFER_ADD_ONS)
                }
            }
            // Marked complete for any result code, including RESULT_CANCELED.
            LocalPartsActivity.LOCAL_PARTS_ACTIVITY_REQUEST_CODE -> {
                markStepAsComplete(AppointmentCompletionStep.Code.SCAN_PARTS)
            }
            // Result codes other than these two leave the step unchanged.
            RequestCodes.UPLOAD_CHECKLIST.value -> {
                when (resultCode) {
                    Activity.RESULT_OK -> markStepAsComplete(AppointmentCompletionStep.Code.REGULAR_CHECKLIST)
                    ResultCodes.IMAGE_REMOVED.value -> {
                        markStepAsComplete(AppointmentCompletionStep.Code.REGULAR_CHECKLIST, completed = false)
                    }
                }
            }
            // Payment and already-paid share this branch. RESULT_OK completes PAYMENT, while
            // CROSSSALE_CPMPLETE only turns off shouldShowCrossale on the host.
            RequestCodes.APPOINTMENT_ALREADY_PAID.value,
            RequestCodes.APPOINTMENT_PAYMENT.value -> {
                if (resultCode == Activity.RESULT_OK) markStepAsComplete(AppointmentCompletionStep.Code.PAYMENT)
                if (resultCode == ResultCodes.CROSSSALE_CPMPLETE.value)
                    getAppointmentActivity().shouldShowCrossale = false
            }
            RequestCodes.UPLOAD_REPAIR_PHOTOS.value -> {
                markStepAsComplete(AppointmentCompletionStep.Code.REPAIR_PHOTOS)
            }
            // The step follows the stored checklist state, so leaving an unfinished checklist can
            // set it back to incomplete.
            RequestCodes.PRE_VISIT_INSPECTION.value -> {
                markStepAsComplete(
                    AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST,
                    checklistUseCase.isChecklistComplete(appointment.id, ChecklistType.PRE)
                )
            }
            RequestCodes.POST_VISIT_INSPECTION.value -> {
                markStepAsComplete(
                    AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST,
                    checklistUseCase.isChecklistComplete(appointment.id, ChecklistType.POST)
                )
            }
            // After the subscription payment succeeds, the payment flow is started again.
            RequestCodes.ADD_SUBSCRIPTION_PAYMENT.value -> {
                if (resultCode == Activity.RESULT_OK) {
                    subscriptionOfferChecked = true
                    startPaymentFlow()
                }
            }
            // A result from the membership screen changes no step.
            RequestCodes.ADD_SUBSCRIPTION_STEP_1.value -> {
                return
            }
            // Any result from the info screen, even a cancel, continues into the upsell flow.
            CREATE_QUOTE_HELPER_REQUEST_CODE -> {
                startUpsellActivity()
            }
        }
    }

    /**
     * Codes without a button, and null, map to null. Callers use safe calls, so such steps are
     * skipped without error.
     */
    private fun getWizzardButtonForStepCode(stepCode: String?): WizzardButton? {
        return when (stepCode) {
            AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value -> bindings.btnPreVisitChecklist
            AppointmentCompletionStep.Code.OFFER_ADD_ONS.value -> bindings.btnAddOns
            AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST.value -> bindings.btnPostVisitChecklist
            AppointmentCompletionStep.Code.SCAN_PARTS.value -> bindings.btnScanParts
            AppointmentCompletionStep.Code.PAYMENT.value -> bindings.btnCustomerPayment
            AppointmentCompletionStep.Code.REPAIR_PHOTOS.value -> bindings.btnRepairPhotos
            AppointmentCompletionStep.Code.REGULAR_CHECKLIST.value -> bindings.btnRegularChecklist
            else -> null
        }
    }

    /**
     * Passes the whole appointment to the parts screen, not only its id.
     */
    private fun startLocalPartsFlow() {
        context?.let { context ->
            appointment?.let { appointment ->
                startActivityForResult(
                    LocalPartsActivity.startIntent(context, appointment, 4),
                    LocalPartsActivity.LOCAL_PARTS_ACTIVITY_REQUEST_CODE
                )
            }
        }
    }

    private fun startRepairQuoteInfoActivity() {
        val appointment = appointment ?: return

        // Warranty, super-warranty, property-manager and hourly-rate appointments skip the info
        // screen. So does every appointment once the shared counter exceeds 10.
        if (appointment.warrantyAppointment || (SharedPrefsRepository.getRepairQuoteInfoScreenShowCount()
                ?: 0) > 10 || appointment.isPropertyManager || appointment.isSuperWarrantyAppointment() || appointment.usesHourlyRate
        ) {
            startUpsellActivity()
        } else {
            val requestCode = CREATE_QUOTE_HELPER_REQUEST_CODE
            context?.let { context ->
                startActivityForResult(
                    Intent(context, CreateRepairQuoteInfoActivity::class.java),
                    requestCode
                )
            }
            // Counts each launch of the info screen, treating a missing value as 0. Example: a
            // stored 10 shows the screen and stores 11; from then on 11 > 10 sends taps straight
            // to startUpsellActivity.
            SharedPrefsRepository.setRepairQuoteInfoScreenShowCount(
                (SharedPrefsRepository.getRepairQuoteInfoScreenShowCount() ?: 0) + 1
            )
        }
    }

    private fun startUpsellActivity() {
        val appointment = appointment ?: return

        // Property-manager and super-warranty appointments bypass the upsell screens and go to
        // quote creation.
        if (appointment.isPropertyManager || appointment.isSuperWarrantyAppointment()) {
            startCreateQuoteActivity()
        } else {
            // Multiple devices go to a device chooser. Single-device appointments read
            // customerDevices[0] and its device with !!, so an empty list or a null device throws
            // here. All three intents share UPSELL_ACTIVITY_REQUEST_CODE.
            val intent = if (appointment.containsMultipleDevices) {
                ChooseDeviceActivity.startIntent(getAppointmentActivity(), appointmentId = appointment.id)
            } else {
                if (appointment.usesHourlyRate) {
                    AppointmentServicesActivity.startIntent(
                        from = getAppointmentActivity(),
                        appointment = appointment,
                        customerDevice = appointment.customerDevices[0],
                        deviceId = appointment.customerDevices[0].device!!.id
                    )
                } else {
                    AddonsAndServicesActivity.startIntent(
                        from = getAppointmentActivity(),
                        appointmentId = appointment.id,
                        customerDevice = appointment.customerDevices[0],
                        deviceId = appointment.customerDevices[0].device!!.id
                    )
                }
            }

            startActivityForResult(
                intent, UpsellActivity.UPSELL_ACTIVITY_REQUEST_CODE
            )
        }
    }

    private fun startCreateQuoteActivity() {
        val appointment = appointment ?: return
        // Here even the device chooser is started with CREATE_QUOTE_REQUEST_CODE, so an OK result
        // from it completes and locks the three steps. The same single-device precondition as in
        // startUpsellActivity applies.
        val intent = if (appointment.containsMultipleDevices) {
            ChooseDeviceActivity.startIntent(getAppointmentActivity(), appointmentId = appointment.id)
        } else {
            CreateQuoteActivity.startIntent(
                from = getAppointmentActivity(),
                appointment = appointment,
                customerDevice = appointment.customerDevices[0],
                deviceId = appointment.customerDevices[0].device!!.id
            )
        }
        startActivityForResult(
            intent, CreateQuoteActivity.CREATE_QUOTE_REQUEST_CODE
        )
    }

    /**
     * Passing completed = false is how a step is undone.
     */
    fun markStepAsComplete(completionStep: AppointmentCompletionStep.Code, completed: Boolean = true) {
        markStepsAsComplete(
            mapOf(
                completionStep to completed
            )
        )
    }

    fun markStepsAsComplete(completionSteps: Map<AppointmentCompletionStep.Code, Boolean>) {
        val appointment = appointment ?: return
        // Codes absent from the cached list are ignored, and a null value counts as false.
        completionSteps.keys.forEach { key ->
            val isCompleted = completionSteps[key] ?: false
            this.completionSteps?.find { step -> step.code == key.value }?.completed = isCompleted
        }

        // Saved before refreshWizzardButtons runs, since that method replaces completionSteps with
        // whatever getCompletionSteps emits.
        appointmentUseCase.saveAppointmentCompletionStep(
            appointment,
            this@WizzardFragment.completionSteps
        )
        refreshWizzardButtons()
        completeAppointmentIfNeeded()
        Timber.d("Marked steps as complete\n${completionSteps}")
    }

    /**
     * Same in-place update and save as markStepsAsComplete, but it does not try to close the
     * appointment.
     */
    private fun markStepsAsEditable(completionSteps: Map<AppointmentCompletionStep.Code, Boolean>) {
        val appointment = appointment ?: return
        completionSteps.keys.forEach { key ->
            val isEditable = completionSteps[key] ?: false
            this.completionSteps?.find { step -> step.code == key.value }?.editable = isEditable
        }
        appointmentUseCase.saveAppointmentCompletionStep(
            appointment,
            this@WizzardFragment.completionSteps
        )
        refreshWizzardButtons()
    }

    private fun completeAppointmentIfNeeded() {
        val appointment = appointment ?: return

        appointmentUseCase.getCompletionSteps(appointment)
            .compose(applySchedulers(WeakReference(this)))
            .subscribe(
                {
                    // The emitted list is not inspected; the check uses the cached
                    // completionSteps. A null cache never closes the appointment, while an empty
                    // list does, since all() on an empty list is true.
                    if (completionSteps?.all { it.completed } == true) {
                        setAppointmentAsDone()
                    }
                },
                { Timber.e(it) }
            )
    }

    fun setAppointmentAsDone() {
        val appointment = appointment ?: return
        // Guard against a second DONE request while the first is pending.
        if (appointmentIsBeingClosed) return
        appointmentIsBeingClosed = true
        val folloupAppointmentDetails = SharedPrefsRepository.getFolloupAppointmentDetails(appointment.id)
        // A follow-up with a non-null appointmentDate sends "true" as should_create_fu; otherwise
        // the request sends "false".
        val shouldCreateFU = folloupAppointmentDetails?.appointmentDate != null // Non null followup date
        appointmentUseCase.setAppointmentState(appointment.id, AppointmentState.DONE, mapOf("should_create_fu" to shouldCreateFU.toString()))
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this)))
            .compose(linkButton(bindings.btnCustomerPayment))
            .subscribe(
                {
                    (activity as? AppointmentFlowActivity)?.loadAppointment(true, null)
                    // The flag is also cleared on success. Once the DONE request has succeeded,
                    // the local checklist copy is discarded and the host switches to GOOD_JOB.
                    appointmentIsBeingClosed = false
                    checklistUseCase.clearLocalChecklistForAppointment(appointment.id)
                    getAppointmentActivity().screenState = AppointmentFlowActivity.ScreenState.GOOD_JOB
                },
                {
                    // Cleared before the retry below, or the guard would make setAppointmentAsDone
                    // return immediately. Any other error is only logged.
                    appointmentIsBeingClosed = false
                    Timber.e(it)
                    // Retry when the request was interrupted
                    if (it is InterruptedIOException) {
                        setAppointmentAsDone()
                    }
                }
            )
    }

    private fun preloadChecklist() {
        val appointmentId = getAppointmentActivity().appointmentId

        // Without digital checklist support nothing is fetched, and the pre-visit step is not
        // recomputed here.
        if (!appointmentUseCase.supportsDigitalChecklist(appointment)) return
        checklistUseCase.getChecklistForAppointment(appointmentId, true)
            .compose(applySchedulers(WeakReference(this)))
            .compose(linkButton(bindings.btnPreVisitChecklist))
            .doOnNext { checklist ->
                for (item in checklist) {
                    // Each non-empty feature icon is fetched ahead of display; Picasso's fetch()
                    // loads the image without a target view. Null and empty icons are skipped.
                    for (feature in item.features) {
                        feature.icon?.let { icon ->
                            if (icon.isNotEmpty()) {
                                PicassoWithAuth(requireContext())
                                    .loadRemoteOrLocal(icon)
                                    .fetch()
                            }
                        }
                    }
                }
            }
            .subscribe(
                {
                    // Runs for every checklist emission, so the pre-visit step is recomputed each
                    // time.
                    markChecklistStepsAsComplete()
                },
                { Timber.e(it) }
            )
    }

    private fun markChecklistStepsAsComplete() {
        val appointmentId = getAppointmentActivity().appointmentId
        val appointment = appointment ?: return
        // If the steps are not loaded yet, they are fetched first, since markStepsAsComplete can
        // only update items already in the cache.
        if (completionSteps == null) {
            appointmentUseCase.getCompletionSteps(appointment)
                .compose(applySchedulers(WeakReference(this@WizzardFragment)))
                .subscribe {
                    completionSteps = it
                    markPreVisitChecklistStep(appointmentId)
                }
        } else {
            markPreVisitChecklistStep(appointmentId)
        }
    }

    private fun markPreVisitChecklistStep(appointmentId: Int) {
        // The step is complete when the PRE checklist is locally complete or pre-work is skipped
        // for this appointment; otherwise it is explicitly set to false.
        markStepsAsComplete(
            mapOf(
                AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST to (checklistUseCase.isChecklistComplete(
                    appointmentId,
                    ChecklistType.PRE
                ) || appointmentUseCase.shouldSkipPreWorkAndQuoteCreationFor(appointment))
            )
        )
    }

    override fun appointmentDetailsViewModels(): MutableList<DetailGroup> {
        // In wizard screen, we need 1st section of the AppointmentHeader items (not a 2nd section)
        return super.appointmentDetailsViewModels()
            .apply {
                // The inserted group carries no items, only the APPOINTMENT_HEADER type, and index
                // 0 places it before every group from the base class.
                add(0, DetailGroup(arrayListOf(), DetailGroup.Type.APPOINTMENT_HEADER))
            }
    }
}
