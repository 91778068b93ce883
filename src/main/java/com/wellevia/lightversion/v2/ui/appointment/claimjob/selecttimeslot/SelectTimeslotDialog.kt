/*
 * Shows a full-width dialog that asks the user to pick an arrival window before claiming an
 * appointment. newInstance packs the appointment, role id and analytics event into the fragment
 * arguments, and lazy properties read them back. The timeslot list comes from an
 * AvailableJobViewModel scoped to the activity. Picking a slot passes everything to
 * showConfirmationDialog, which is delegated to ClaimJobManagerImpl.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.selecttimeslot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.appointment.claimjob.AvailableAppointmentTimeslots
import com.wellevia.lightversion.v2.ui.appointment.claimjob.AvailableJobViewModel
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobManager
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobManagerImpl
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import androidx.compose.ui.Modifier

/**
 * ClaimJobManager is implemented by delegation to a new ClaimJobManagerImpl for each dialog
 * instance, so showConfirmationDialog runs on that object.
 */
class SelectTimeslotDialog : BaseDialogFragment(), ClaimJobManager by ClaimJobManagerImpl() {

    /**
     * activityViewModels returns the activity's instance, so this dialog sees the same timeslot
     * state as the hosting screen, and that state outlives a dismissal.
     */
    private val viewModel by activityViewModels<AvailableJobViewModel>()

    /**
     * Read lazily, and null when the arguments or the key are missing; the callback below applies
     * !! to it, so such a dialog crashes only once a slot is picked.
     */
    private val appointment by lazy { arguments?.getParcelable<Appointment>("APPOINTMENT") }
    /**
     * getInt on an existing Bundle returns 0 for an absent key, so this throw happens only when
     * the arguments themselves are null.
     */
    private val roleId by lazy {
        arguments?.getInt(BundleKeys.ROLE_ID.toString())
            ?: throw Exception("ConfirmClaimFragment fragment must have a roleId")
    }
    private val analyticsEvent by lazy {
        // The as? cast turns a missing or differently typed value into null, which then throws.
        arguments?.getSerializable("ANALYTICS_EVENT") as? AnalyticsEvent
            ?: throw Exception("ConfirmClaimFragment fragment must have a roleId")
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and setting it here widens it to the full screen
        // width while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PulsTheme {
                Column(modifier = Modifier.padding(10.dp)) {
                    Image(
                        modifier = Modifier.clickable { dismiss() },
                        painter = painterResource(com.wellevia.lightversion.R.drawable.ic_black_x),
                        contentDescription = ""
                    )
                    Text(
                        text = "Before claiming, please\nchoose your arrrival window",
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier
                        .height(17.dp))

                    // The lambda receives the chosen slot as it.
                    AvailableAppointmentTimeslots(viewModel = viewModel) {

                        showConfirmationDialog(
                            baseActivity = activity as BaseActivity,
                            appointment!!,
                            roleId,
                            analyticsEvent,
                            selectedTimeSlot = it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(
            appt: Appointment,
            roleId: Int,
            claimAnalyticsEvent: AnalyticsEvent
        ): SelectTimeslotDialog {
            // These keys are the ones the lazy properties read back, so renaming one means
            // changing the matching read.
            val bundle = Bundle().apply {
                putParcelable("APPOINTMENT", appt)
                putInt("ROLE_ID", roleId)
                putSerializable("ANALYTICS_EVENT", claimAnalyticsEvent)
            }
            val dialog = SelectTimeslotDialog()
            // Fragment arguments are kept when the system recreates the dialog, so its state goes
            // here rather than into constructor parameters.
            dialog.arguments = bundle
            return dialog

        }
    }
}
