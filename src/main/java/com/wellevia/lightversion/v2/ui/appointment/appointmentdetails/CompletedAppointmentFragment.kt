/*
 * Shows a completed appointment. onCreateView inflates the binding. onViewCreated then subscribes
 * to the host activity's appointment stream and pushes each non-null appointment into the header,
 * the details list and the rating view. The binding exists before any emission because
 * onCreateView assigns it before onViewCreated subscribes.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentAppointmentDoneBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.lang.ref.WeakReference

class CompletedAppointmentFragment : BaseAppointmentFlowFragment() {
    private var appointment: Appointment? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bindings: FragmentAppointmentDoneBinding

    /**
     * A single fixed value, 542 passed through getPx.
     */
    override val peekHeight: Observable<Int> = Observable.just(542.getPx())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindings = FragmentAppointmentDoneBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    private fun setAppointment(value: Appointment?) {
        appointment = value
        // A null value is stored, but the views keep showing the previous appointment.
        appointment?.let {
            bindings.appointmentHeader.appointment = appointment
            bindings.rvAppointmentDetails.setAppointment(it, appointmentDetailsViewModels())
            bindings.appointmentRatingView.appointment = appointment
        }
    }

    /**
     *   Lifecycles
     ** */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeToAppointmentUpdates()
    }

    private fun subscribeToAppointmentUpdates() {
        // The stream goes through applySchedulers with this fragment held weakly as
        // DisposableManager; errors are only logged.
        getAppointmentActivity().appointment
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                setAppointment(it)
            }, {
                Timber.e(it)
            })
    }
}
