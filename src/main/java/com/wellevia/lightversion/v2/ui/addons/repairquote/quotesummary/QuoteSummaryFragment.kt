/*
 * Shows a repair quote for an appointment, collects the customer's signature and submits the
 * edited appointment. onViewCreated starts loadAppointment, which fetches the edited appointment
 * and hands it to simulatePrice; that stores the checklist and the priced result, and assigning
 * editedAppointment rebuilds the list adapter. The adapter's signature callbacks set signature,
 * and each assignment re-evaluates the proceed button. save uploads the signature, submits the
 * update and refreshes the checklist, then either opens the follow-up dialog or returns to
 * AppointmentFlowActivity. The appointment id and follow-up mode come from the host
 * QuoteSummaryActivity.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentRepairQuoteBinding
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class QuoteSummaryFragment : Hilt_QuoteSummaryFragment() {

    lateinit var bindings: FragmentRepairQuoteBinding

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase

    private val appointmentUseCase = AppointmentUseCase()
    private val addonsUseCase = AddonsAndServicesUseCase()

    private var originalAppointment: Appointment? = null
    /**
     * The setter rebuilds the adapter on every assignment and force-unwraps both the new value and
     * checklist, so checklist must be set first and null must never be assigned. Tax and total
     * fall back to 0 when no simulation result exists.
     */
    private var editedAppointment: Appointment? = null
        set(value) {
            field = value
            bindings.btnProceed.isEnabled = proceedButtonEnabled
            bindings.recyclerView.layoutManager = LinearLayoutManager(context)
            bindings.recyclerView.adapter = QuoteSummaryAdapter(value!!, checklist!!, simulateResponse?.currentAppointment?.taxPrice ?: 0.0f, simulateResponse?.currentAppointment?.totalPriceWithTax?.toFloat() ?: 0.0f, listener = object : QuoteSummaryAdapter.ItemListener {
                override fun signed(bitmap: Bitmap) {
                    signature = bitmap
                }
                override fun signatureCleared() {
                    signature = null
                }
            })
        }
    private var signature: Bitmap? = null
        set(value) {
            field = value
            bindings.btnProceed.isEnabled = proceedButtonEnabled
        }
    private var checklist: List<CustomerDeviceChecklist>? = null
    var simulateResponse: SimulatePriceResponse? = null

    private val proceedButtonEnabled: Boolean
        get() {
            // && binds tighter than ||, so the button is enabled when an edited appointment needs
            // no signature, or whenever a signature exists. Example: requiresSignature true and no
            // signature gives false; drawing a signature flips it to true.
            return editedAppointment != null && !editedAppointment!!.requiresSignature || signature != null
        }
    private val appointmentId: Int
        get() {
            // Throws when the fragment is not hosted by a QuoteSummaryActivity or that activity
            // yields no id.
            return (activity as? QuoteSummaryActivity)?.appointmentId ?: throw Exception("Appointment ID is mandatory")
        }
    private fun isFollowup(): Boolean {
        // Outside a QuoteSummaryActivity the fragment runs in non-follow-up mode.
        return (activity as? QuoteSummaryActivity)?.isFollowup ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentRepairQuoteBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both editedAppointment and signature are still null here, so the button starts disabled.
        bindings.btnProceed.isEnabled = proceedButtonEnabled
        loadAppointment()
        bindings.btnProceed.setOnClickListener { save() }
        showAcknowledgeDialog()
        bindings.tvTitle.show()
        bindings.tvSubitle.show()
    }

    private fun loadAppointment() {
        // The original appointment is kept, then the chain switches to the edited version for the
        // same id.
        appointmentUseCase.getAppointment(appointmentId).doOnNext {
            originalAppointment = it
        }.flatMap {
            appointmentUseCase.getEditedAppointment(appointmentId, isFollowup(), true)
        }
            .applySchedulers(this)
            .linkButton(bindings.btnProceed)
            .subscribe {
                // The fetched appointment is passed explicitly because editedAppointment has not
                // been assigned yet.
                simulatePrice(appointment = it)
            }
    }

    private fun simulatePrice(appointment: Appointment? = null) {
        // Falls back to the current edited appointment; with neither available nothing is
        // simulated.
        val appt = appointment ?: editedAppointment ?: return
        // Deselected services are captured before pricing so the rebuilt appointment can leave
        // them out.
        val removedServices =
            appt.allServices.filter { service -> !service.selected }
        // The checklist must be stored before editedAppointment is assigned, because that setter
        // unwraps it.
        checklistUseCase.getChecklistForAppointment(appointmentId).doOnNext {
            checklist = it
        }.flatMap {
            appointmentUseCase.simulatePrice(
                appointment = appt,
                isFollowup = isFollowup()
            )
        }.applySchedulers(this).linkButton(bindings.btnProceed).doOnNext {
            // The response's first element is the simulation; its tax-inclusive total is shown as
            // the price.
            simulateResponse = it.first
            bindings.tvTotalPrice.text = simulateResponse!!.currentAppointment.totalPriceWithTax.toFloat().formatPrice()
        }.flatMap {
            //Rebuild the appointment from the simulated prices, leaving out deselected services
            appointmentUseCase.getAppointmentFromSimulateResponse(
                appt.id,
                removedServices,
                it.first.currentAppointment
            ).applySchedulers(this)
        }.subscribe({
            // Triggers the setter, which rebuilds the adapter with the newly simulated prices.
            editedAppointment = it
        }, {
            Timber.e(it)
        })
    }

    private fun save() {
        val appt = editedAppointment ?: return
        // Only an emission equal to exactly 100.0f continues; any other value, such as 50.0f, is
        // dropped and nothing is submitted.
        appointmentUseCase.saveAppointmentSignature(appt, signatureImage = signature).filter {
            it == 100.0f
        } .flatMap {
            addonsUseCase.submitUpdate(appt, isFollowup = isFollowup())
        } . flatMap {
            // After the update is submitted the checklist for the appointment is fetched again
            // with the true flag.
            checklistUseCase.getChecklistForAppointment(appointmentId, true)
        }
            .applySchedulers(this)
            .linkButton(bindings.btnProceed)
            .subscribe({
                // The quote step is marked completed before any dialog or navigation.
                SharedPrefsRepository.setQuoteStepCompleted(appointmentId, true)
                if (!showFUDialogIfNeeded()) {
                    //lastly go back to beginning of flow
                    finishFlow()
                }
            }, {
                Timber.e(it)
            })
    }

    private fun showAcknowledgeDialog() {
        // Shown on every view creation, asking for the customer's acknowledgement; the first
        // button label is empty.
        BottomSheetMessageDialog.newInstance(
            "Review and acknowledge",
            "Please make sure the customer reads the following information and acknowledges it with a signature",
            arrayListOf("", "OK, Got it!")
        ).show(childFragmentManager, "showAcknowledgeDialog")
    }

    private fun showFUDialogIfNeeded(): Boolean {
        val appt = editedAppointment ?: return false
        // Returns true only when the dialog was shown, so save does not finish the flow itself and
        // the dialog's callbacks decide.
        if (appointmentUseCase.appointmentSupportsFollowup(appt)) {
            val devices = appointmentUseCase.devicesForFU(appt)
            if (!devices.isEmpty()) {
                val dialog = CreateFUDialog.newInstance()
                dialog.listener = object : CreateFUDialog.Listener {
                    override fun createFU() {
                        startActivity(
                            SelectFollowupDateActivity.startIntent(
                                requireContext(),
                                appointmentId,
                                ArrayList(devices)
                            ).apply {
                                // FLAG_ACTIVITY_FORWARD_RESULT passes any result the date screen
                                // sets on to whoever started this activity.
                                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                            })
                    }

                    override fun continueWithoutFU() {
                        // Follow-up details are cleared before returning to the flow's start,
                        // using a fresh AppointmentUseCase instance.
                        AppointmentUseCase().clearFollowupDetails(appointmentId)
                            .applySchedulers(this@QuoteSummaryFragment).subscribe({
                                finishFlow()
                            }, {
                                Timber.e(it)
                            })
                    }
                }
                dialog.show(childFragmentManager, "fu-dialog")
                return true
            }
        }
        return false
    }
    internal fun finishFlow() {
        // Add-on state for the appointment is cleared before navigation; FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing AppointmentFlowActivity and removes the activities above it.
        addonsUseCase.clearAll(appointmentId, isFollowup = isFollowup())
        startActivity(AppointmentFlowActivity.startIntent(requireContext(), appointmentId).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }

}
