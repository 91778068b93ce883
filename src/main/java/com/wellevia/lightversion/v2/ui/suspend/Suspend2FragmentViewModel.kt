/*
 * Holds the suspension screen's state in Compose state, so each write redraws the UI: unclosed
 * appointments, close reasons, the selection, a loading flag and bottom padding. Each load or
 * action builds an Rx Observable from the use cases and runs it through applySchedulers(this). It
 * raises isLoading on subscribe, lowers it on each event, then writes the result into state.
 * Closing an appointment or the payment sheet reloads the list with invalidateCache set.
 * setUserToActiveIfNeeded fetches the user and then fresh unclosed appointments before deciding
 * whether to request ACTIVE status.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable

class Suspend2FragmentViewModel: BaseViewModel() {

    val appointmentUseCase = AppointmentUseCase()
    val userUseCase = UserUseCase()
    /**
     * Stays null until the first load emits, so the UI can tell "not loaded" apart from an empty
     * list.
     */
    var appointments: List<Appointment>? by mutableStateOf(null)
    /**
     * These reason lists are plain vars, not Compose state, so assigning them alone does not
     * recompose. They are set in the same emission as appointments, which does.
     */
    var openJobsReasons: List<AppointmentCloseReason>? = null
    var completeOpenJobsReasons: List<AppointmentCloseReason>? = null
    var selectedAppointment: Appointment? by mutableStateOf(null)
    var selectedReason: AppointmentCloseReason? by mutableStateOf(null)
    var isLoading: Boolean by mutableStateOf(false)
    var paymentProcessComplete: Boolean by mutableStateOf(false)
    var paddingBottom: Dp by mutableStateOf(0.dp)

    fun loadAppointmentsAndReasons() {
        val unClosedAppointments = AppointmentUseCase().getUnclosedAppointments()
        val openJobsCloseReasons = appointmentUseCase.getAppointmentCloseReasons(AppointmentCloseType.OPEN_JOB)
        val openJobsCompleteCloseReasons = appointmentUseCase.getAppointmentCloseReasons(AppointmentCloseType.OPEN_JOB_COMPLETED)
        // zip waits until every source has emitted, then pairs their nth items. If any source
        // completes without emitting, no Triple arrives and all three fields keep their old
        // values.
        val observe = Observable.zip(unClosedAppointments, openJobsCloseReasons, openJobsCompleteCloseReasons, { appts, openJb, openJbCmplt -> Triple(appts, openJb, openJbCmplt)})

        // doOnEach also fires on error and completion, so isLoading drops even when no item
        // arrives.
        observe.applySchedulers(this)
            .doOnSubscribe { isLoading = true }
            .doOnNext { isLoading = false }
            .doOnEach { isLoading = false }
            .subscribe {
                appointments = it.first
                openJobsReasons = it.second
                completeOpenJobsReasons = it.third
            }
    }

    /**
     * Closes the payment result sheet: clears the selection and reloads the open jobs.
     */
    fun closePaymentSheet() {
        paymentProcessComplete = false
        selectedAppointment = null
        // Clears the selection before reloading, so the sheet does not reopen on a stale
        // appointment.
        loadAppointments(true)
    }

    fun loadAppointments(invalidateCache: Boolean = false) {
        val observable = AppointmentUseCase().getUnclosedAppointments(invalidateCache)

        observable.applySchedulers(this)
            .doOnSubscribe { isLoading = true }
            .doOnNext { isLoading = false }
            .doOnEach { isLoading = false }
            .subscribe { appointments = it }
    }

    fun closeAppointment(appointment: Appointment, reason: AppointmentCloseReason, techInput: String?, closeAppointmentComplete: (() -> Unit)? = null) {
        val observe = appointmentUseCase.updateAppointmentStatus(appointment, reason, techInput)

        observe.applySchedulers(this)
            .doOnSubscribe { isLoading = true }
            .doOnNext { isLoading = false }
            .doOnEach { isLoading = false }
            .subscribe { _ ->
                loadAppointments(true)
                // Runs right after the reload is subscribed, not after it finishes, since
                // loadAppointments works asynchronously.
                closeAppointmentComplete?.invoke()
            }
    }

    // Reactivates the technician when the only suspension reason is unclosed appointments and none are left.
    fun setUserToActiveIfNeeded(done: () -> Unit) {
        // Captured by doOnNext so the later flatMap can still read the user after the chain has
        // switched to the appointment list.
        var user: User? = null
        // Set by hand because this chain has no doOnSubscribe.
        isLoading = true
        val observable = userUseCase.currentUserFromServer
            .doOnNext { user = it }
            .flatMap { appointmentUseCase.getUnclosedAppointments(true) }
            .flatMap { unclosedAppts ->
                user?.statusReasons.let { statusReasons ->
                    if (
                        user?.status == User.Status.SUSPENDED
                        && statusReasons?.size == 1
                        && statusReasons?.contains(User.StatusReason.AppointmentsNotClosed.id) == true && unclosedAppts.isEmpty()
                    ) {
                        // Example: SUSPENDED, statusReasons holding only the AppointmentsNotClosed
                        // id, and an empty list leads to this call. Any second reason, another
                        // status or a remaining appointment yields just(false) instead.
                        userUseCase.setTechnicianStatus(User.Status.ACTIVE)
                    } else {
                        Observable.just(false)
                    }
                }
            }

        // done runs for every emitted item, whether or not the status changed. On error only the
        // loading flag is cleared and done is not called.
        observable.applySchedulers(this).subscribe(
            { _ ->
                isLoading = false
                done.invoke()
            },
            {
                isLoading = false
            }
        )
    }
}
