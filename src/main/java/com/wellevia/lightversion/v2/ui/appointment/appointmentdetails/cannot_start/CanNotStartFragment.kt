/*
 * Shows the reasons a technician can pick when an appointment cannot start, or, in the other-issue
 * flow, the kinds of issue, and acts on the chosen one. After the view is created the appointment
 * is loaded asynchronously; only then is the reason list built and the confirm button wired,
 * because the button logic needs both the appointment and the adapter. A location check sets the
 * button text and marks every reason with whether the technician is at the customer. Confirming
 * can open chat, proof of arrival, refusal or message screens, or issue details. Several branches
 * hard-cast the host to CanNotStartActivity to change its screen state, so they require that host.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentCanNotStartBinding
import com.wellevia.lightversion.ui.chat.ChatActivity
import com.wellevia.lightversion.ui.local_parts.MarginItemDecoration
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.ProofOfArrivalActivity
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CanNotStartReason
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CanNotStartUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CanNotStartFragment : Hilt_CanNotStartFragment() {
    lateinit var bindings: FragmentCanNotStartBinding

    /**
     * Throws only when the fragment has no arguments at all; if arguments exist but lack the key,
     * Bundle.getInt returns 0 and that becomes the id.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("CanNotStartFragment fragment must have a appointmentId")
    }

    /**
     * As with the id, a missing key in existing arguments yields false from getBoolean, which
     * selects the regular cannot-start flow.
     */
    private val fromOtherIssueOption: Boolean by lazy {
        arguments?.getBoolean(BundleKeys.FROM_OTHER_ISSUE_OPTION.toString())
            ?: throw Exception("CanNotStartFragment fragment must know the flow")
    }

    /**
     * Position of the selected reason, or -1 when none is selected; no click branch matches -1.
     */
    private var mPos = -1
    private var atCustomerLocation = false
    private var appointment: Appointment? = null
    private val mUseCase = CanNotStartUseCase()
    private var selectedReason: CanNotStartReason? = null
    private val appointmentUseCase = AppointmentUseCase()
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerAdapter: CanNotStartRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentCanNotStartBinding.inflate(inflater, container, false)

        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getAppointment()
    }

    private fun setUpRecyclerView() {
        // Guards against building the list before getAppointment has delivered a result.
        if (appointment == null) return

        mRecyclerView = bindings.canNotStartRecyclerView
        var reasons = mUseCase.getCanNotStartReasons().toMutableList()

        // In the issue flow the default list is replaced by reasons derived from the loaded
        // appointment.
        if (fromOtherIssueOption) {
            reasons = mUseCase.getReasonsForIssue(appointment!!).toMutableList()
        }

        // Picking a row enables confirm and stores both its position and reason, which the confirm
        // click listener reads later.
        mRecyclerAdapter = CanNotStartRecyclerAdapter(reasons) { position, reason ->
            bindings.btnConfirmCanNotStart.isEnabled = true
            mPos = position
            selectedReason = reason
            onReasonClicked(position)
        }

        mRecyclerView.adapter = mRecyclerAdapter
        // The dimension resource is truncated to whole pixels for the margin.
        mRecyclerView.addItemDecoration(
            MarginItemDecoration(
                resources.getDimension(R.dimen.can_not_start_item_padding).toInt(),
                false
            )
        )
    }

    private fun onReasonClicked(position: Int) {
    }

    private fun getAppointment() {
        appointmentUseCase.getAppointment(appointmentId)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                // The order matters: the adapter must exist before updateUI runs, because
                // updateUI's location callback calls updateReasons on the lateinit adapter.
                appointment = it
                setUpRecyclerView()
                updateUI(it)
            }, { Timber.e(it) })
    }

    private fun updateUI(appointment: Appointment) {
        // Clears any earlier listener and keeps confirm disabled until a reason is picked.
        bindings.btnConfirmCanNotStart.setOnClickListener(null)
        bindings.btnConfirmCanNotStart.isEnabled = false

        // At the customer the button reads confirm, away it reads contact dispatch; the issue flow
        // then overrides this with confirm regardless of location.
        appointmentUseCase
            .userIsAtCustomerLocation(appointment)
            .subscribe {
                atCustomerLocation = it

                if (atCustomerLocation) {
                    bindings.btnConfirmCanNotStart.setText(getString(R.string.can_not_start_confirm))
                } else {
                    bindings.btnConfirmCanNotStart.setText(getString(R.string.can_not_start_contact_dispatch))
                }

                if (fromOtherIssueOption) {
                    bindings.btnConfirmCanNotStart.setText(getString(R.string.can_not_start_confirm))
                }

                // Pushes the same location flag into every reason and redraws the whole list.
                updateReasons(atCustomerLocation)
            }

        if (fromOtherIssueOption) {
            bindings.canNotStartTitle.setText(R.string.can_not_start_what)
        } else {
            bindings.canNotStartTitle.setText(R.string.can_not_start_why)
        }

        bindings.btnConfirmCanNotStart.setOnClickListener {

            // In the issue flow any selected reason leads to issue details; if the host is not
            // CanNotStartActivity the safe cast skips the navigation, but the click still ends
            // here.
            if (selectedReason != null && fromOtherIssueOption) {

                val issuesFragment =
                    IssueDetailsFragment.newInstance(selectedReason!!, appointment)

                (activity as? CanNotStartActivity)?.showFragment(issuesFragment)
                return@setOnClickListener
            }

            /**
             * Away from the customer: open the chat
             * At the customer's location: proof of arrival
             */
            if (mPos == 0) {

                // In the issue flow the first two positions do nothing when no reason object is
                // selected.
                if (fromOtherIssueOption) return@setOnClickListener

                if (atCustomerLocation) {
                    showProofOfArrivalScreen()
                } else {
                    ChatActivity.start(context, appointmentId)
                }
                return@setOnClickListener
            }

            /**
             * Away from the customer: open the chat
             * At the customer's location: refuse the job
             */
            if (mPos == 1) {
                if (fromOtherIssueOption) return@setOnClickListener

                // Example: mPos 1 with atCustomerLocation false opens chat; with true it sends the
                // refusal message and switches the host to the refused-job timer.
                if (atCustomerLocation) {
                    sendChatMessage(
                        getString(R.string.can_not_start_job_refuse_message),
                        false,
                        appointmentId
                    )
                    (activity as CanNotStartActivity).screenState =
                        CanNotStartActivity.ScreenState.TIMER_JOB_REFUSED
                } else {
                    ChatActivity.start(context, appointmentId)
                }
                return@setOnClickListener
            }

            // Switch the activity to the message screen
            if (mPos == 2) {

                (activity as CanNotStartActivity).screenState =
                    CanNotStartActivity.ScreenState.MESSAGE

                // Position 2 behaves the same wherever the technician is.
                bindings.canNotStartTitle
                    .setText(R.string.can_not_start_confirm)

                return@setOnClickListener
            }
        }
    }

    /**
     * Mutates the adapter's reason objects in place rather than building a new list.
     */
    private fun updateReasons(isNear: Boolean) {
        mRecyclerAdapter.reasons.forEach {
            it.isNear = isNear
        }
        mRecyclerAdapter.notifyDataSetChanged()
    }

    private fun showProofOfArrivalScreen() {
        // The result arrives in resultLauncher's callback below.
        resultLauncher.launch(ProofOfArrivalActivity.startIntent(requireContext(), appointmentId))
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires. Only RESULT_OK proceeds;
     * a cancelled proof of arrival changes nothing.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            showLoading(true)

            // Marks the appointment as a no-show on arrival; every extra is sent as a string, so
            // atCustomerLocation true becomes "true".
            appointmentUseCase
                .setAppointmentState(
                    appointmentId, AppointmentState.ARRIVED_NO_SHOW,
                    mapOf(
                        "is_tech_in_location" to atCustomerLocation.toString(),
                        "is_no_show" to "true",
                        "is_paid_cash" to "false",
                    )
                )
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .subscribe({
                    // Loading is cleared on success and on failure. A failure is only logged.
                    showLoading(false)
                    // After the state change succeeds, the no-show message is sent and the host
                    // switches to the timer screen.
                    sendChatMessage(
                        getString(R.string.can_not_start_no_show_message),
                        false,
                        appointmentId
                    )
                    (activity as CanNotStartActivity).screenState =
                        CanNotStartActivity.ScreenState.TIMER
                }, {
                    Timber.e(it)
                    showLoading(false)
                })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(apptId: Int, hasIssue: Boolean): CanNotStartFragment {
            // Both keys are written so the lazy argument properties find them.
            val bundle = Bundle()
            bundle.putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
            bundle.putBoolean(BundleKeys.FROM_OTHER_ISSUE_OPTION.toString(), hasIssue)
            val fragment = CanNotStartFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
