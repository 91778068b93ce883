package com.wellevia.lightversion.v2.ui.appointment.unassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

class UnassignAppointmentDialogFragment : BaseDialogFragment() {

    val viewModel: UnassignAppointmentDialogViewModel by viewModels()

    val appointment by lazy {
        arguments?.getParcelable<Appointment>("APPOINTMENT")
    }

    companion object {
        fun newInstance(appointment: Appointment) =
            UnassignAppointmentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("APPOINTMENT", appointment)
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the dialog, so it closes only through the
        // view's dismiss callback.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    UnassignAppointmentDialogView(viewModel = viewModel, dismiss = {
                        when (it) {
                            0 -> {
                                analyticsLogEvent(AnalyticsEvent.SCHEDULE_LONG_PRESS_MENU_ACTION, bundleOf("action" to "keep appointment"))
                            }
                            1 -> {
                                analyticsLogEvent(AnalyticsEvent.SCHEDULE_LONG_PRESS_MENU_ACTION, bundleOf("action" to "unassigned appointment"))
                                // With no appointment argument, the event is still logged but
                                // nothing is started.
                                appointment?.let { appointment ->
                                    requireActivity().startActivityForResult(
                                        UnassignAppointmentActivity.startIntent(
                                            requireActivity(), appointment.id, appointment
                                        ), RequestCodes.UNASSIGN_APPOINTMENT.value
                                    )
                                }
                            }
                        }
                        dismiss()
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The dialog window exists by onStart. This makes the dialog full width.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // This drops the default window frame so only the Compose content shows.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
