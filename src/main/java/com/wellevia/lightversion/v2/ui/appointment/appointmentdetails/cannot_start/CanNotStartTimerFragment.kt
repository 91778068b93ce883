/*
 * Shows a countdown while a technician waits at a job that cannot start, either because the
 * customer is absent or because the customer refused it. The appointment comes from the host
 * activity's stream and is reloaded on matching push or websocket events, and each load redraws
 * the screen. The countdown starts in onResume. In onPause its remaining millis and a wall-clock
 * timestamp are stored through CanNotStartUseCase, so the next resume can subtract the time spent
 * away. When the countdown expires, NO_SHOW or JOB_REFUSE is sent and the activity closes, while
 * the button clears the stored timer and opens the appointment flow instead.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentCanNotStartTimerBinding
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailGroup
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentFragment
import com.bridelor.technicians.data.Constants
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CanNotStartUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Must be built through newInstance so that the appointment id and refused flag are in its
 * arguments before either lazy property is read.
 */
class CanNotStartTimerFragment : BaseAppointmentFragment() {

    private val appointmentUseCase = AppointmentUseCase()
    lateinit var bindings: FragmentCanNotStartTimerBinding

    /**
     * Bundle.getBoolean returns false for a missing key, so this throws only when the fragment has
     * no arguments bundle at all.
     */
    private val isRefused: Boolean by lazy {
        arguments?.getBoolean(BundleKeys.IS_REFUSED_JOB.toString())
            ?: throw Exception("CanNotStartTimerFragment fragment must know is it refused")
    }

    /**
     * As with isRefused, a missing key yields 0 rather than an exception; only a null arguments
     * bundle throws.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("CanNotStartTimerFragment fragment must have a appointmentId")
    }

    private var rxBusDisposable: Disposable? = null

    /**
     * Calling this again drops the previous subscription first, which is how doOnError restarts
     * the listener after a stream error.
     */
    private fun subscribeForRefreshAppointmentEvents() {
        rxBusDisposable?.dispose()
        // skip(1) ignores the first item delivered on subscribing. After that, only
        // payment_confirmation pushes or job_update socket messages for this same appointment id
        // trigger a reload.
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            .filter {
                (it is Events.PushNotificationReceived &&
                        it.action.isSameAs("payment_confirmation") &&
                        DeeplinkingManager.getInstance()
                            .getAppointmentIdFromAction(it.action) == appointmentId)
                        || (it is Events.WebsocketMessageReceived &&
                        it.message.payloadDataType == "job_update" &&
                        (it.message.mMessageBody as ChatMessage).appointmentId == appointmentId)
            }
            .doOnError { subscribeForRefreshAppointmentEvents() }
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({ loadAppointment() }, { Timber.e(it) })
    }

    /**
     * Filled asynchronously by populateUI and later sent as is_tech_in_location when the
     * appointment state is set.
     */
    private var atCustomerLocation = false

    // Set once the timer must no longer be saved on pause
    private var forceStopTimer = false

    private var appointmentDisposable: Disposable? = null

    /**
     * The subscription is set up before the activity is asked to reload, and every appointment it
     * emits runs populateUI again.
     */
    private fun loadAppointment() {
        appointmentDisposable?.dispose()
        appointmentDisposable = getAppointmentActivity().appointment
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({ appointment ->
                populateUI(appointment)
            }, { Timber.e(it) })
        getAppointmentActivity().loadAppointment()
    }

    val useCase = CanNotStartUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentCanNotStartTimerBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAppointment()
        subscribeForRefreshAppointmentEvents()
    }

    /**
     * Runs on every appointment emission, so texts, image and click listener are reapplied each
     * time.
     */
    private fun populateUI(appointment: Appointment) {
        // A finished appointment needs no waiting: the timer is marked stopped so onPause will not
        // persist it, and completion runs at once.
        if (appointment.appointmentStatus == AppointmentStatus.DONE) {
            forceStopTimer = true
            countdownCompleted()
            return
        }

        appointmentUseCase.userIsAtCustomerLocation(appointment)
            .subscribe(
                { atCustomerLocation = it },
                { Timber.e(it) }
            )
        bindings.btnCustomerIsHere.visibility = View.VISIBLE
        if (isRefused) {
            bindings.btnCustomerIsHere.text = getString(R.string.can_not_start_i_can_start)
            bindings.headerTextView.text = getString(R.string.can_not_start_refused)
            bindings.canNotStartTimerImageView.setImageResource(R.drawable.ic_job_refused_by_customer)
        } else {
            bindings.btnCustomerIsHere.text = getString(R.string.can_not_start_customer_is_here)
            bindings.headerTextView.text = getString(R.string.can_not_start_is_not_here)
            bindings.canNotStartTimerImageView.setImageResource(R.drawable.sand_timer)
        }
        bindings.canNotStartTimerImageView.visibility = View.VISIBLE
        // Clears every stored timer value for this appointment and marks the timer screen unset
        // before leaving, so a later visit starts a fresh countdown.
        bindings.btnCustomerIsHere.setOnClickListener {
            forceStopTimer = true
            useCase.clearTimer(appointmentId.toString())
            useCase.clearMillis(appointmentId.toString())
            useCase.clearMillis(appointmentId.toString())
            useCase.clearAppointmentForTimer(appointmentId.toString())
            timer?.cancel()
            useCase.saveSetTimerScreen(false, appointmentId.toString(), context!!)
            startActivity(
                AppointmentFlowActivity.startIntent(activity!!, appointment.id)
            )
            (activity as CanNotStartActivity).finish()
        }
    }

    private var timer: CountDownTimer? = null
    var millisLeft = 0L
    /**
     * With stored state for this appointment, the remainder is the saved millis minus the time
     * since the save. For example, 90000 left, saved 30000 ms ago, gives 60000. Once the gap
     * reaches the full wait length, 1 ms is returned, so the timer finishes almost immediately.
     */
    private fun getMillisToCount(): Long {
        val timeToCount = Constants.WAIT_FOR_CUSTOMER_TIMER_MILLIS

        if (useCase.isTheSameAppointment(appointmentId.toString())) {
            val lastMillis = useCase.getMillis(appointmentId.toString())
            val timeForTimer: Long = useCase.getTimer(appointmentId.toString())
            val now = System.currentTimeMillis()

            val diff = (now - lastMillis)
            return if (diff >= Constants.WAIT_FOR_CUSTOMER_TIMER_MILLIS) {
                1L
            } else {
                (timeForTimer - diff)
            }
        }

        return timeToCount
    }

    /**
     * Pairs the remaining millis with the current wall-clock time and marks this appointment as
     * the last one used; getMillisToCount needs all three.
     */
    private fun saveMillisToCount() {
        useCase.saveTimer(appointmentId.toString(), millisLeft)
        useCase.saveMillis(appointmentId.toString(), System.currentTimeMillis())
        useCase.saveLastUsedAppointment(appointmentId.toString())

    }

    /**
     * Clears forceStopTimer, so a countdown restarted on resume may be saved again on the next
     * pause.
     */
    private fun runCountdownTimer(time: Long) {
        forceStopTimer = false
        timer = object : CountDownTimer(time, 1000L) {
            override fun onFinish() {
                forceStopTimer = true
                countdownCompleted()
            }

            // Shows minutes and zero-padded seconds. For example, 125000 ms gives 2 minutes and
            // (125000 % 60000) / 1000 = 5 seconds, shown as "2 : 05".
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                val second = 1000L
                val minute = second * 60
                var seconds = (millisUntilFinished % minute) / second
                var prefix = ""
                if (seconds < 10L) {
                    prefix = "0"
                }
                bindings.timerTextView.text = "${millisUntilFinished / minute} : $prefix$seconds"
            }
        }.start()
    }

    /**
     * Reached from the timer's onFinish or from a DONE appointment. A refused job sends JOB_REFUSE
     * with is_no_show false, otherwise NO_SHOW with is_no_show true. The activity closes with
     * APPOINTMENT_CLOSED only after the request succeeds.
     */
    fun countdownCompleted() {
        useCase.saveSetTimerScreen(false, appointmentId.toString(), context!!)
        useCase.clearTimer(appointmentId.toString())

        if (!isRefused) {
            appointmentUseCase
                .setAppointmentState(
                    appointmentId, AppointmentState.NO_SHOW, mapOf(
                        "is_tech_in_location" to atCustomerLocation.toString(),
                        "is_no_show" to "true",
                        "is_paid_cash" to "false"
                    )
                )
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .subscribe({
                    requireActivity().setResult(ResultCodes.APPOINTMENT_CLOSED.value)
                    requireActivity().finish()
                }, { Timber.e(it) })
        } else {
            appointmentUseCase
                .setAppointmentState(
                    appointmentId, AppointmentState.JOB_REFUSE, mapOf(
                        "is_tech_in_location" to atCustomerLocation.toString(),
                        "is_no_show" to "false",
                        "is_paid_cash" to "false"
                    )
                )
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .subscribe({
                    requireActivity().setResult(ResultCodes.APPOINTMENT_CLOSED.value)
                    requireActivity().finish()
                }, { Timber.e(it) })
        }
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // millisLeft is above zero only after at least one tick, and forceStopTimer blocks saving
        // once the countdown has ended, the button was used or the job is done.
        if (millisLeft > 0L && !forceStopTimer) {
            saveMillisToCount()
            useCase.saveSetTimerScreen(true, appointmentId.toString(), context!!)
        }
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The countdown always restarts here from the stored remainder or the full wait length,
        // and it is cancelled again in onPause.
        runCountdownTimer(getMillisToCount())
    }

    companion object {
        @JvmStatic
        fun newInstance(apptId: Int, refused: Boolean): CanNotStartTimerFragment {
            val arguments = Bundle().apply {
                putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
                putBoolean(BundleKeys.IS_REFUSED_JOB.toString(), refused)
            }
            return CanNotStartTimerFragment().apply { this.arguments = arguments }
        }
    }

    override fun appointmentDetailsViewModels(): MutableList<DetailGroup> {
        return super.appointmentDetailsViewModels().apply {
            // Puts an appointment header group first, ahead of the groups from the base fragment.
            add(0, DetailGroup(ArrayList(), DetailGroup.Type.APPOINTMENT_HEADER))
        }
    }
}
