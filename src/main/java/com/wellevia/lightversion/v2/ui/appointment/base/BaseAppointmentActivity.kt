/*
 * Loads one appointment through the appointment use case and publishes it to subclasses. The
 * appointment id and the optional deep-link source both come from the launching intent. Each
 * loadAppointment call cancels the previous request. A result that differs from the last one is
 * stored in appointmentObject and emitted on the appointment subject, which replays the latest
 * value to late subscribers.
 */
package com.wellevia.lightversion.v2.ui.appointment.base

import com.wellevia.lightversion.base.BaseButton
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * Handles getting the appointment
 */
@AndroidEntryPoint
abstract class BaseAppointmentActivity: Hilt_BaseAppointmentActivity() {
    @Inject lateinit var appointmentUseCase: AppointmentUseCase

    protected var appointmentObject: Appointment? = null
    /**
     * The subject starts empty, so subscribers receive nothing until the first successful load
     * emits.
     */
    var appointment = BehaviorSubject.create<Appointment>()

    protected var serverAppointmentDisposable: Disposable? = null

    /**
     * If the intent has no id extra, this yields 0, and 0 is then sent as the id.
     */
    val appointmentId by lazy {
        intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0)
    }
    val deeplinkingSource by lazy {
        intent.getStringExtra("DEEPLINKING_SOURCE")
    }

    // Rx
    protected var rxBusDisposable: Disposable? = null

    fun loadAppointment(
        forceReload: Boolean = false,
        linkedButton: BaseButton? = null,
        onlyCacheIfExists: Boolean = false,
        completed: (() -> Unit)? = null) {
        // Disposing the earlier subscription first means a slower earlier request cannot overwrite
        // the result of a newer one.
        serverAppointmentDisposable?.dispose()
        serverAppointmentDisposable = appointmentUseCase.getAppointment(
            id = appointmentId,
            invalidateCache = forceReload,
            onlyCacheIfExists = onlyCacheIfExists,
            deeplinkingSource = deeplinkingSource
        )
            .applySchedulers(this)
            .handleError(this, "Appointment could not be loaded")
            .linkButton(linkedButton)
            .subscribe({
                // Only update the value if it changed
                if (it != appointment.value) {
                    // The equality check above uses Appointment's equals, so an equal result
                    // leaves both this field and the subject untouched.
                    appointmentObject = it
                    appointment.onNext(it)
                }
                // Runs after every successful result, whether it changed or not; on error only the
                // log line runs and completed is never invoked.
                completed?.invoke()
            }, {
                Timber.e(it)
            })
    }
}
