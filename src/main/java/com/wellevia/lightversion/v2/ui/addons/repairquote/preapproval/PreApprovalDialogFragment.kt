/*
 * Shows a pre-approval dialog for a repair quote, drawn with Compose from an appointment and a
 * pre-tax amount passed in as arguments. newInstance puts both values in the bundle, and onCreate
 * hands them to the view model before it checks the status. The buttons in the Compose view either
 * dismiss the dialog, create the quote, or finish the flow. Finishing clears the appointment's
 * add-ons and reopens the appointment flow activity with clear-top. onStart makes the dialog
 * window full width with a transparent background.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.PreaprrovalStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreApprovalDialogFragment : Hilt_PreApprovalDialogFragment() {
    companion object {

        /**
         * The keys "APPOINTMENT" and "AMOUNT" must match the lazy reads below.
         */
        fun newInstance(
            editedAppointment: Appointment,
            quoteAmmountWithoutTax: Float
        ): PreApprovalDialogFragment {
            return PreApprovalDialogFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("APPOINTMENT", editedAppointment)
                    putFloat("AMOUNT", quoteAmmountWithoutTax)
                }
            }
        }
    }

    val viewModel: PreApprovalDialogViewModel by viewModels()
    /**
     * The value is read once, on first access, and is null when there are no arguments or no
     * appointment under the key.
     */
    private val editedAppointment by lazy { arguments?.getParcelable<Appointment>("APPOINTMENT") }
    /**
     * Bundle.getFloat gives 0f for a missing key, so this is null only when arguments itself is
     * null.
     */
    private val quoteAmountWithoutTax by lazy { arguments?.getFloat("AMOUNT") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an appointment, the view model keeps whatever value it already holds.
        editedAppointment?.let { viewModel.editedAppointment = it }
        // A missing amount is passed on as 0f.
        viewModel.setQuoteAmountWithoutTax(quoteAmountWithoutTax ?: 0f)
        // Checked after both values are handed to the view model; above the limit the quote is
        // created at once on first creation only, with no follow-up action.
        if (savedInstanceState == null &&
            viewModel.getPreAprrovalStatus() == PreaprrovalStatus.ABOVE_LIMIT
        ) {
            viewModel.createQuote {  }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    PreApprovalDialogFragmentView(
                        viewModel = viewModel,
                        adjustQuoteClicked = { dismiss() },
                        submitQuoteClicked = {
                            viewModel.createQuote {
                                finishFlow()
                            }
                        },
                        doneClicked = {
                            finishFlow()
                        }
                    )
                }
            }
        }
    }

    /**
     * Does nothing when no appointment was passed in.
     */
    private fun finishFlow() {
        // clear current addons
        editedAppointment?.let {
            viewModel.addonsUseCase.clearAll(it.id, false)
            // With FLAG_ACTIVITY_CLEAR_TOP, if the activity is already in the task, the activities
            // above it are finished.
            startActivity(
                AppointmentFlowActivity.startIntent(requireContext(), it.id)
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null when the fragment is not shown as a dialog, hence the safe calls.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


}
