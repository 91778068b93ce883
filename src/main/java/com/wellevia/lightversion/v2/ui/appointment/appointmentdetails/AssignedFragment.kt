/*
 * Drives the bottom sheet for an assigned, on-the-way or arrived appointment, showing the header,
 * the detail list and the one status button that fits. Once its view exists, the fragment
 * subscribes to the host activity's appointment stream. Each emission goes through the appointment
 * setter, which redraws the sheet and pushes a new peek height. Button taps hand state changes to
 * the host activity, with two exceptions: arrival on a property-manager appointment opens a
 * proof-of-arrival overlay, and the can't-start button launches CanNotStartActivity for a result.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentWayFlowBottomSheetBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartActivity
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.lang.ref.WeakReference

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class AssignedFragment : Hilt_AssignedFragment() {

    /**
     * Read only by refreshButtonsVisibility, to decide whether the current user, as lead, sees the
     * action buttons.
     */
    @Inject
    lateinit var appointmentUseCase: AppointmentUseCase

    /**
     * Binding class for the fragment
     */
    lateinit var bindings: FragmentWayFlowBottomSheetBinding

    /**
     * Use to define the peek height of the bottom sheet
     */
    override val peekHeight = BehaviorSubject.create<Int>()


    /**
     * Every assignment redraws the sheet, even when the value is equal to the old one. Because the
     * refresh writes to bindings, a non-null value must not be set before onCreateView has
     * inflated them.
     */
    private var appointment: Appointment? = null
        set(value) {
            field = value
            refreshAppointmentDetails()
        }


    private fun refreshAppointmentDetails() {
        val appointment = appointment ?: return
        bindings.appointmentHeader.appointment = appointment
        refreshButtonsVisibility()
        bindings.apptDetailsRecyclerView.setAppointment(appointment, appointmentDetailsViewModels())
        // Arrived gets the taller sheet, 542 passed through getPx, versus 300 for every other
        // status. The BehaviorSubject keeps the last height, so a later subscriber still receives
        // it.
        val height = when(appointment.appointmentStatus) {
            AppointmentStatus.ARRIVED -> 542.getPx()
            else -> 300.getPx()
        }

        peekHeight.onNext(height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentWayFlowBottomSheetBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here, after onCreateView has set bindings, keeps the first emission from
        // touching an uninitialized binding.
        subscribeForAppointment()

        bindings.btnOnMyWay.setOnClickListener {
            getAppointmentActivity().setAppointmentState(AppointmentState.ON_MY_WAY, bindings.btnOnMyWay)
        }

        bindings.btnArrived.setOnClickListener {
            // Property-manager appointments need proof of arrival first. The overlay is added
            // instead, and the handler returns before setAppointmentState is called.
            if (appointment?.isPropertyManager == true) {
                val fragment = ProofOfArrivalFragment()
                fragment.arguments = bundleOf(
                    "APPOINTMENT_ID" to appointment?.id,
                    "SHOW_FROM_WIZZARD" to true)
                activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                    ?.add(R.id.overlayFragmentContainer, fragment, "proof-of-arrival")
                    ?.commit()
                return@setOnClickListener
            }
            getAppointmentActivity().setAppointmentState(AppointmentState.ARRIVED, bindings.btnArrived)
        }

        bindings.btnReadyToStart.setOnClickListener {
            getAppointmentActivity().setAppointmentState(AppointmentState.IN_PROGRESS, bindings.btnReadyToStart)
        }

        bindings.btnCantStart.setOnClickListener {
            // Launched through the activity, so the result for this request code is delivered to
            // the activity's onActivityResult, not to this fragment.
            activity?.startActivityForResult(
                CanNotStartActivity.startIntent(getAppointmentActivity(), appointment!!.id, false, false),
                RequestCodes.CAN_NOT_START_ACTIVITY_REQUEST_CODE.value
            )
        }
    }

    private fun subscribeForAppointment() {
        getAppointmentActivity().appointment
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                appointment = it
            }, {
                Timber.e(it)
            })
    }

    private fun refreshButtonsVisibility() {
        val appointment = appointment ?: return

        // Every child is hidden first, so at most one button group stays visible. Statuses other
        // than the three listed show none.
        bindings.buttonsContainer.children.forEach {
            it.isVisible = false
        }
        when (appointment.appointmentStatus) {
            AppointmentStatus.ASSIGNED -> bindings.btnOnMyWay.isVisible = true
            AppointmentStatus.ON_MY_WAY -> bindings.btnArrived.isVisible = true
            AppointmentStatus.ARRIVED -> bindings.readyToStartContainer.isVisible = true
            else -> {}
        }
        // When On my way is shown for an appointment not dated today, it stays visible but
        // disabled.
        bindings.btnOnMyWay.isEnabled = appointment.isToday()

        // Non-lead users see no buttons at all, whatever the status.
        bindings.buttonsContainer.isVisible = appointmentUseCase.currentUserIsLeadForAppointment(appointment)
    }
}
