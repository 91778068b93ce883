/*
 * Base activity that watches for outside changes to one appointment and, on any change, shows a
 * warning sheet that cannot be dismissed and sends the user back to the appointment flow. onCreate
 * first subscribes to bus events, then loads the appointment. onResume, once that load has
 * emitted, runs an update check against the appointment's lastUpdatedA value. A matching bus event
 * and a true check result both lead to showBottomSheetOnUpdate. The appointment id and follow-up
 * flag are read from the launching intent.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.v2.ui.addons.popup.AddonsAndServicesPopupFragment
import com.wellevia.lightversion.v2.ui.addons.popup.AddonsBottomSheetClickListener
import com.wellevia.lightversion.v2.ui.addons.popup.DialogType
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.lang.ref.WeakReference

open class AddonsBaseActivity : BaseActivity() {

    private val servicesUseCase: AddonsAndServicesUseCase = AddonsAndServicesUseCase()
    /**
     * Falls back to 0 when the launching intent carries no appointment id extra.
     */
    val appointmentId by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }
    val isFollowup by lazy { intent.getBooleanExtra(BundleKeys.IS_FOLLOWUP.toString(), false) }
    /**
     * Stays null until the load in onCreate emits, and onResume skips the update check while it is
     * null.
     */
    private var appointment: Appointment? = null
    /**
     * Kept so that each resubscription can dispose of the previous chain first.
     */
    private var rxBusDisposable: Disposable? = null
    val apptUseCase = AppointmentUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeForRefreshAppointmentEvents()
        // Fills in the appointment asynchronously, so a resume right after creation may still find
        // it null.
        apptUseCase.getAppointment(appointmentId, false, false, false, true)
            .applySchedulers(this)
            .subscribe { this.appointment = it }
    }

    override fun onResume() {
        super.onResume()
        // A true result from the check opens the warning sheet, while an error is only logged.
        appointment?.let { appointment ->
            apptUseCase.appointmentUpdateCheck(appointmentId, appointment.lastUpdatedA)
                .applySchedulers(this)
                .subscribe({
                    if (it) {
                        showBottomSheetOnUpdate()
                    }
                }) {
                    Timber.e(it)
                }
        }
    }

    private fun subscribeForRefreshAppointmentEvents() {
        // Without this dispose, each resubscription triggered from doOnError would leave an extra
        // live chain behind.
        rxBusDisposable?.dispose()
        // skip(1) drops the first item received after subscribing, so only items that arrive later
        // can open the sheet.
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            // Only payment confirmations and job updates for this appointment are of interest
            .filter {
                when (it) {
                    is Events.PushNotificationReceived -> {
                        // Push notifications count only when the action is a payment confirmation
                        // whose deeplink resolves to this appointment id.
                        it.action.isSameAs("payment_confirmation") &&
                                DeeplinkingManager.getInstance().getAppointmentIdFromAction(it.action) == appointmentId
                    }

                    is Events.WebsocketMessageReceived -> {
                        // Websocket messages count only when they are job updates whose
                        // ChatMessage body names this appointment.
                        it.message.payloadDataType == "job_update" &&
                                (it.message.mMessageBody as ChatMessage).appointmentId == appointmentId
                    }

                    else -> false
                }

            }
            .doOnError {
                // Rebuilds the subscription after an error, and the error is still passed on to
                // the logging handler below.
                subscribeForRefreshAppointmentEvents()
            }
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({
                // Every event that passes the filter opens a new warning sheet.
                showBottomSheetOnUpdate()
            }, {
                Timber.e(it)
            })
    }

    private fun showBottomSheetOnUpdate() {
        // The first and second buttons do nothing here, and only the single button acts.
        AddonsAndServicesPopupFragment.newInstance(DialogType.WARN_ON_UPDATE.id, object : AddonsBottomSheetClickListener {
            override fun onFirstButtonClick() {}
            override fun onSecondButtonClick() {}
            override fun onSingleButtonClick() {
                // Calls clearAll for this appointment and follow-up flag before leaving the
                // screen.
                servicesUseCase.clearAll(
                    appointmentId,
                    isFollowup
                )
                val intent = AppointmentFlowActivity.startIntent(this@AddonsBaseActivity, appointmentId)
                // With CLEAR_TOP, if an AppointmentFlowActivity is already in the task, every
                // activity above it, this one included, is finished.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }).apply {
            // Because the sheet cannot be dismissed, the user has to press its single button to
            // continue.
            isCancelable = false
            show(supportFragmentManager, tag)
        }
    }
}
