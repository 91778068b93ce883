/*
 * Collects an offered price and appointment notes, then closes the appointment held by the parent
 * CloseAppointmentActivity. Every field change re-runs refreshButtonState, which enables submit
 * once both fields have text. Tapping submit runs full validation and then chains three calls:
 * refuse the follow-up, fill the checklist for all the customer devices, and save the post
 * checklist. On success it clears follow-up details and add-ons, sets a FOLLOWUP_REFUSED result,
 * and relaunches AppointmentFlowActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.wellevia.lightversion.databinding.FragmentCloseAppointmentDetailsBinding
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.FollowupAppointmentDetails
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.MandatoryDetailsTextValidator
import com.bridelor.technicians.domain.validators.PositiveValueValidator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CloseAppointmentDetailsFragment : Hilt_CloseAppointmentDetailsFragment() {

    lateinit var bindings: FragmentCloseAppointmentDetailsBinding

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        bindings = FragmentCloseAppointmentDetailsBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validators are attached first so that the live validation enabled below, and the
        // validate() calls in saveDetails, have rules to check.
        setupValidators()
        bindings.btnSubmit.setOnClickListener {
            saveDetails()
        }
        // Sets the initial state: with both fields empty, the button starts disabled.
        refreshButtonState()

        bindings.etPriceOffered.liveValidation = true
        bindings.etAppointmentNotes.liveValidation = true

        bindings.etPriceOffered.listener = object : CustomInputField.Listener {
            override fun onValueChanged(newValue: String) {
                refreshButtonState()
            }

        }
        bindings.etAppointmentNotes.listener = object : CustomInputField.Listener {
            override fun onValueChanged(newValue: String) {
                refreshButtonState()
            }
        }

        // Keep the focused field visible when the keyboard shrinks the layout
        view.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom - bottom > 0) {
                // Only reached when the layout shrank. For example, oldBottom 1800 and bottom 1100
                // differ by 700. Growth or no change is ignored.
                val focusedView = activity?.currentFocus
                if (focusedView != null && focusedView is EditText) {
                    // The target is the field's bottom coordinate inside its own parent.
                    bindings.scrollContainer.smoothScrollTo(
                        0,
                        focusedView.bottom
                    )
                }
            }
        }
    }

    private fun setupValidators() {
        bindings.etPriceOffered.validators =
            listOf(PositiveValueValidator("The price offered should be greater than zero"))

        bindings.etAppointmentNotes.validators =
            listOf(MandatoryDetailsTextValidator(100))
    }


    private fun saveDetails() {
        // Both validate() calls run before the combined check, so each field shows its own error
        // even when the other one also fails.
        val priceOfferedOk = bindings.etPriceOffered.validate()
        val appointmentNotesOk = bindings.etAppointmentNotes.validate()

        if (priceOfferedOk && appointmentNotesOk) {
            val closeAppointmentActivity = activity as? CloseAppointmentActivity

            // This runs only after the price validator passed. toFloat throws
            // NumberFormatException on text it cannot parse.
            val price = bindings.etPriceOffered.getText().trim().toFloat()
            val appointmentNote = bindings.etAppointmentNotes.getText().trim()

            // Without the hosting CloseAppointmentActivity there is no appointment id, device list
            // or reason, so the submit stops here.
            if (closeAppointmentActivity == null) {
                return
            }

            closeAppointmentActivity.apply {
                val devices = customerDevices
                // Until a close reason is set, tapping submit is ignored even though the button is
                // enabled.
                if (selectedReason == null) {
                    return
                }
                val appointmentUseCase = AppointmentUseCase()

                closeAppointmentActivity.selectedReason?.let { closeReason ->
                    appointmentUseCase.refuseFollowUpAppointment(
                        appointmentId = appointmentId,
                        reason = closeReason,
                        offeredPrice = price,
                        appointmentNote = appointmentNote
                    ).flatMap {
                        // One call fills the checklist outcome for every customerDeviceId, using a
                        // fixed note.
                        val list = listOf(
                            // Edit checklist outcome
                            checklistUseCase.fillChecklistForFollowup(
                                appointmentId = appointmentId,
                                customerDeviceIds = devices.map { it.customerDeviceId },
                                notes = "Customer doesn’t want to or tech cannot proceed fixing this device"
                            )
                        )
                        // Zipping a one-item list maps each checklist emission to true. The next
                        // flatMap only needs it for sequencing and ignores the value.
                        Observable.zip(list) { true }

                    }.flatMap {
                            // Close post checklist
                            checklistUseCase.saveChecklistAppointment(appointmentId = appointmentId, type = ChecklistType.POST)
                        }
                        .compose(applySchedulers(WeakReference<DisposableManager>(this@CloseAppointmentDetailsFragment)))
                        .compose(handleError(WeakReference(this@CloseAppointmentDetailsFragment)))
                        .compose(linkButton(bindings.btnSubmit))
                        .subscribe({
                            (activity as CloseAppointmentActivity).customerDevices
                            // An empty list overwrites the stored follow-up details for this
                            // appointment.
                            val details = FollowupAppointmentDetails(listOf())
                            // Reset the followup appointment details
                            appointmentUseCase.setFollowupAppointmentDetails(
                                appointmentId,
                                null,
                                details
                            )
                            // The result is set before finish so the launcher of
                            // CloseAppointmentActivity receives FOLLOWUP_REFUSED.
                            activity?.setResult(ResultCodes.FOLLOWUP_REFUSED.value)
                            activity?.finish()
                            // Only when the fragment still has a context are add-ons and services
                            // cleared without the flag set. In that case the flow screen is
                            // relaunched above existing instances, which are cleared by CLEAR_TOP.
                            context?.let {
                                AddonsAndServicesUseCase().clearAll(appointmentId = appointmentId, false)
                                val i = AppointmentFlowActivity.startIntent(it, appointmentId)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                it.startActivity(i)
                                activity?.finish()
                            }
                        },
                            {
                                // This callback only logs. Any user-facing handling comes from the
                                // handleError transformer composed above.
                                Timber.e(it)
                            })

                }
            }
        }
    }

    private fun refreshButtonState() {
        // This checks only for non-blank text, so notes of only spaces keep the button disabled.
        // Value and length rules are left to validate() in saveDetails.
        bindings.btnSubmit.isEnabled =
            !bindings.etPriceOffered.getText().isBlank() && !bindings.etAppointmentNotes.getText().isBlank()
    }

}
