package com.wellevia.lightversion.v2.ui.addons.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote.DeclineQuoteActivity
import com.wellevia.lightversion.v2.ui.addons.v2.quote_summary.QuoteSummaryActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close.CloseWarrantyAppointmentActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class AppointmentServicesFragment : Hilt_AppointmentServicesFragment() {
    @Inject lateinit var appointmentUseCase: AppointmentUseCase
    @Inject lateinit var quoteUseCase: QuoteUseCase
    @Inject lateinit var servicesUseCase: AddonsAndServicesUseCase

    private val DECLINE_QUOTE_REQUEST_CODE = 100

    private val deviceId by lazy {
        requireArguments().getInt(BundleKeys.DEVICE_ID.toString(), 0)
    }
    private val appointment by lazy {
        requireArguments().getParcelable<Appointment>("APPOINTMENT")!!
    }
    private val customerDevice by lazy {
        requireArguments().getParcelable<CustomerDevice>("CUSTOMER_DEVICES")!!
    }

    private val viewModel: AppointmentServicesViewModel by viewModels {
        AppointmentServicesViewModelFactory(
            appointmentUseCase, servicesUseCase, quoteUseCase,
            appointment, customerDevice, deviceId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.getContext = { this }
        viewModel.startOrderSummaryAndQuit = { startOrderSummaryAndQuit() }

        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    AppointmentServicesScreen(
                        viewModel = viewModel,
                        dismiss = { requireActivity().finish() },
                        startDeclineQuote = { declineQuote() },
                        showDiscountedPartsWebView = {
                            WebViewDialog.show(
                                childFragmentManager, "Discounted Parts Info",
                                "https://vendor.example/lp/tech-app/discounted-parts", true
                            )
                        }
                    )
                }
            }
        }
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    private fun startOrderSummaryAndQuit() {
        val appointmentId = appointment.id

        fun goNext(followUp: Boolean) {
            if (followUp) {
                servicesUseCase.getServicesList(appointment, followUp)
                appointmentUseCase.getEditedAppointment(appointmentId, true, true)
                    .applySchedulers(this)
                    .subscribe({ appointment ->
                        SelectFollowupDateActivity.startIntent(
                            requireContext(), appointmentId, ArrayList(appointment.customerDevices)
                        ).also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                            startActivity(intent)
                        }
                    })
            } else {
                QuoteSummaryActivity.startIntent(requireContext(), appointmentId, followUp).also { intent ->
                    intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    startActivity(intent)
                }
            }
        }

        if (appointment.warrantyAppointment) {
            appointmentUseCase.getEditedAppointment(appointmentId, false, true)
                .applySchedulers(this)
                .subscribe({ appointment ->
                    val editedDevice = appointment.customerDevices.firstOrNull { it.customerDeviceId == customerDevice.customerDeviceId }
                    if (editedDevice != null && editedDevice.isDiagnosisOnly()) {
                        CloseWarrantyAppointmentActivity.startIntent(
                            requireContext(), appointmentId, arrayListOf(customerDevice)
                        ).also { intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                            startActivity(intent)
                        }
                    } else goNext(false)
                }, { Timber.e(it) })
        } else {
            goNext(false)
        }
    }

    private fun declineQuote() {
        val context = requireActivity()
        val intent = DeclineQuoteActivity.startIntent(
            context, appointment.id, customerDevice, AppointmentCloseType.ESTIMATE_REFUSAL,
            "Tell us why you cannot create a repair estimate",
            "Please select one of the following reasons"
        )
        startActivityForResult(intent, DECLINE_QUOTE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodes.ADD_SUBSCRIPTION.value && resultCode == Activity.RESULT_OK) {
            startOrderSummaryAndQuit()
        }

        if (requestCode == DECLINE_QUOTE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishFlow()
        }
    }

    private fun finishFlow() {
        servicesUseCase.clearAll(appointment.id, false)
        SharedPrefsRepository.setQuoteStepCompleted(appointment.id, true)

        AppointmentFlowActivity.startIntent(requireContext(), appointment.id).also { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

}
