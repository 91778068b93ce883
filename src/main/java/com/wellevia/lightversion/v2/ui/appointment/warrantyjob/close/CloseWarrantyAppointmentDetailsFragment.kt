/*
 * Collects the technician's notes for declining a warranty claim and submits the decline. The host
 * CloseWarrantyAppointmentActivity supplies the appointment id, the customer devices and the
 * reason picked on the previous screen. saveDetails refuses the claim, fills the follow-up
 * checklist for those devices, saves the POST checklist, then marks the quote step done and
 * reopens the appointment flow. The submit button stays enabled only while the notes field passes
 * its validators, and it is rechecked on every edit.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentCloseWarrantyAppointmentDetailsBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.MandatoryDetailsTextValidator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class CloseWarrantyAppointmentDetailsFragment : Hilt_CloseWarrantyAppointmentDetailsFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindings: FragmentCloseWarrantyAppointmentDetailsBinding

    @Inject lateinit var checklistUseCase: ChecklistUseCase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindings = FragmentCloseWarrantyAppointmentDetailsBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            actionsDuringViewCreation(root)
        }
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validators are attached before the first refreshButtonState so that the initial enabled
        // state is checked against them.
        setupValidators()
        bindings.btnSubmit.setOnClickListener { saveDetails() }
        // Sets the starting enabled state once, before any typing, because the listener below only
        // fires on changes.
        refreshButtonState()
        bindings.etAppointmentNotes.liveValidation = true
        // Recomputes the button state on each value change, so clearing or shortening the notes
        // disables the button again.
        bindings.etAppointmentNotes.listener = object : CustomInputField.Listener {
            override fun onValueChanged(newValue: String) {
                refreshButtonState()
            }
        }
    }

    private fun setupValidators() {
        bindings.etAppointmentNotes.validators = listOf(MandatoryDetailsTextValidator(20))
    }

    private fun saveDetails() {
        // Validates again on click, so a button that is somehow enabled still cannot submit
        // invalid notes.
        if (bindings.etAppointmentNotes.validate()) {
            // A safe cast makes the method do nothing if the fragment sits in another activity.
            val host = activity as? CloseWarrantyAppointmentActivity
            val notes = bindings.etAppointmentNotes.getText().trim().toString()
            if (host == null) return
            val appointmentId = host.appointmentId
            val customerDevices = host.customerDevices
            // If no reason was chosen, the method returns without a network call, and nothing
            // tells the user.
            val reason = host.selectedReason ?: return
            // Each flatMap starts only after the previous step emits: first the refusal, then the
            // checklist fill, then the checklist save. A failure at any step skips the rest and
            // goes to the error branch.
            AppointmentUseCase().refuseClaimAppointment(appointmentId, reason, notes)
                .flatMap { _ ->
                    // Fill the follow-up checklist for all customer devices of the appointment
                    val observables = mutableListOf(
                        checklistUseCase.fillChecklistForFollowup(
                            appointmentId,
                            customerDevices.map { it.customerDeviceId },
                            "Customer doesn\u2019t want to or tech cannot proceed fixing this device"
                        )
                    )
                    // zip emits true once every observable in the list has emitted. Here the list
                    // has one entry, so it emits true for that single result.
                    Observable.zip(observables) { _ -> true }
                }
                .flatMap { _ -> checklistUseCase.saveChecklistAppointment(appointmentId, ChecklistType.POST) }
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(handleError(WeakReference(this)))
                .compose(linkButton(bindings.btnSubmit))
                .subscribe({
                    // Runs only after all three calls succeed, so the quote step is never marked
                    // complete for a partly saved decline.
                    SharedPrefsRepository.setQuoteStepCompleted(appointmentId, true)
                    activity?.finish()
                    context?.let {
                        AddonsAndServicesUseCase().clearAll(appointmentId, false)
                        // FLAG_ACTIVITY_CLEAR_TOP makes an existing AppointmentFlowActivity in the
                        // task come to the front and removes the activities above it.
                        it.startActivity(AppointmentFlowActivity.startIntent(it, appointmentId).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                        activity?.finish()
                    }
                }, {
                    // Errors are logged here after handleError has seen them, and the user stays
                    // on this screen.
                    Timber.e(it)
                })
        }
    }

    private fun refreshButtonState() {
        bindings.btnSubmit.isEnabled = bindings.etAppointmentNotes.isValid()
    }

}
