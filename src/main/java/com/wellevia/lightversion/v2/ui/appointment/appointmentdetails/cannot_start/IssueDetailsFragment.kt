/*
 * Collects a free-text explanation of why an appointment cannot start and submits it as an issue.
 * The reason and appointment come from the arguments bundle that newInstance fills. The submit
 * button starts disabled and is re-enabled only while the details field passes validation. On tap,
 * the code checks whether the user is at the customer location, then sets the appointment state to
 * ISSUE with that result, the reason title and the trimmed text, and closes the activity on
 * success.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentAppointmentIssueDetailsBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CanNotStartReason
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.MandatoryDetailsTextValidator

class IssueDetailsFragment : BaseFragment() {

    lateinit var bindings: FragmentAppointmentIssueDetailsBinding
    /**
     * Read lazily on first access, after newInstance has set the arguments; null if the key is
     * absent.
     */
    val reason by lazy { arguments?.getParcelable<CanNotStartReason>("REASON") }
    val appointment by lazy { arguments?.getParcelable<Appointment>("APPOINTMENT") }

    companion object {
        /**
         * These keys must match the ones read by the reason and appointment properties.
         */
        fun newInstance(reason: CanNotStartReason, appointment: Appointment) =
            IssueDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("REASON", reason)
                    putParcelable("APPOINTMENT", appointment)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // bindings is assigned here, so it is ready before onViewCreated uses it.
        bindings = FragmentAppointmentIssueDetailsBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvTitle.text = reason?.title
        bindings.etAppointmentIssueDetails.validators = listOf(MandatoryDetailsTextValidator(30))

        bindings.etAppointmentIssueDetails.run {
            liveValidation = true
            listener = object : CustomInputField.Listener {
                override fun onValueChanged(newValue: String) {
                    // Re-checks validity on every edit, so the button follows the current text.
                    this@IssueDetailsFragment.bindings.btnSubmit.isEnabled = isValid()
                }
            }
        }

        bindings.btnSubmit.run {
            // Disabled at first because the listener only runs once the value changes.
            isEnabled = false
            setOnClickListener { continueButtonTapped() }
        }
    }

    private fun continueButtonTapped() {
        // If the appointment argument is missing, tapping submit does nothing.
        appointment?.let { appt ->
            val appointmentUseCase = AppointmentUseCase()

            // The location result feeds the state update and is sent as the string "true" or
            // "false".
            appointmentUseCase.userIsAtCustomerLocation(appt)
                .flatMap { isAtCustomerLocation ->
                    appointmentUseCase.setAppointmentState(
                        appointmentId = appt.id,
                        state = AppointmentState.ISSUE,
                        properties = mutableMapOf(
                            "is_tech_in_location" to "$isAtCustomerLocation",
                            "is_no_show" to "${false}",
                            "is_paid_cash" to "${false}",
                            "issue_reason" to (reason?.title ?: ""),
                            "issue_text" to bindings.etAppointmentIssueDetails.getText().trim().toString()
                        )
                    )
                }
                .applySchedulers(this)
                .linkButton(bindings.btnSubmit)
                .subscribe {
                    // Closes the whole host activity, not just this fragment, once the state
                    // update emits.
                    requireActivity().finish()
                }
        }
    }

}
