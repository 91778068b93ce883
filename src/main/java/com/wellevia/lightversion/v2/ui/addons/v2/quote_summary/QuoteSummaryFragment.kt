/*
 * Shows the quote summary as a Compose screen and turns its callbacks into dialogs and activities.
 * The view model comes from a factory fed with the three injected use cases and the appointment id
 * from the activity's intent, so it must first be read after onAttach has filled those fields.
 * Send and an accepted quote each need the view model's edited appointment, and Decline needs that
 * appointment's first customer device.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment
import com.wellevia.lightversion.v2.ui.addons.v2.signature.SignatureDialogFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the estimate overview: Send shares the quote, Decline opens the decline reasons for the
 * first device, and an accepted quote goes on to the customer's signature.
 */
@AndroidEntryPoint
class QuoteSummaryFragment : Hilt_QuoteSummaryFragment() {
    @Inject lateinit var appointmentUseCase: AppointmentUseCase
    @Inject lateinit var servicesUseCase: AddonsAndServicesUseCase
    @Inject lateinit var quoteUseCase: QuoteUseCase

    /**
     * Read once, on first use, from the hosting activity's intent; 0 when the extra is absent.
     */
    private val appointmentId by lazy {
        requireActivity().intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0)
    }

    /**
     * The factory lambda runs only when viewModel is first read, here in onCreateView after
     * injection, and the view model then outlives each recreated view of this fragment.
     */
    private val viewModel: QuoteSummaryViewModel by viewModels {
        QuoteSummaryViewModelFactory(appointmentUseCase, servicesUseCase, quoteUseCase, appointmentId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set again on every onCreateView, replacing the lambda from an earlier view; if no edited
        // appointment is loaded yet, accepting shows nothing.
        viewModel.onQuoteAccepted = {
            viewModel.editedAppointment.value?.let {
                SignatureDialogFragment.newInstance(it).show(childFragmentManager, "signature-dialog")
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    QuoteSummaryScreen(
                        viewModel = viewModel,
                        onSendQuote = {
                            viewModel.editedAppointment.value?.let {
                                ShareQuoteDialogFragment.newInstance(it).show(childFragmentManager, "share-quote-dialog")
                            }
                        },
                        onDeclineQuote = {
                            viewModel.editedAppointment.value?.customerDevices?.firstOrNull()?.let {
                                // With no appointment or an empty device list, firstOrNull yields
                                // null and Decline does nothing.
                                startActivity(DeclineQuoteActivity.startIntent(requireContext(), appointmentId, it, AppointmentCloseType.ESTIMATE_REFUSAL))
                            }
                        },
                        onBack = { requireActivity().finish() }
                    )
                }
            }
        }
    }
}
