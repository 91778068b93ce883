/*
 * Base for schedule screens that keeps a reload window in step with the ScheduleViewModel shared
 * through the host activity, and refreshes appointments when bus events arrive. onCreate gets the
 * view model and observes its shared date and schedule state to recompute a half-open [startDate,
 * endDate) window, then subscribes to RxBus. Matching events call the subclass's loadData,
 * onAppointmentChanged or both. onAppointmentChanged refetches one appointment and, if it falls
 * inside the window, forces the timeslots to reload before calling loadData again.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.simpleDateTimeToString
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import org.apache.commons.lang3.time.DateUtils
import timber.log.Timber

open class BaseScheduleFragment : BaseFragment() {
    val appointmentUseCase = AppointmentUseCase()
    val scheduleUseCase = ScheduleUseCase()
    /**
     * Holds null until something posts a list; it is open so subclasses can supply their own
     * LiveData.
     */
    open val appointments = MutableLiveData<List<Appointment>>(null)
    /**
     * startDate and endDate bound the window checked in onAppointmentChanged; both hold the
     * current time until an observer call first sets them.
     */
    private var startDate: Calendar = Calendar.getInstance()
    private var endDate: Calendar = Calendar.getInstance()
    lateinit var model: ScheduleViewModel
    private var rxBusDisposable: Disposable? = null

    var overrideStartHour: Int? = null
    var overrideEndHour: Int? = null
    /**
     * Last hour passed to the timeslot reload: overrideEndHour when it is set, otherwise 23.
     */
    val STATIC_LAST_HOUR get() = overrideEndHour ?: 23

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model must be assigned here, before the observers below read it; this throws if the
        // fragment has no activity.
        initViewModel()
        super.onCreate(savedInstanceState)
        // Each observer passes its new value together with the other LiveData's current value, so
        // the window follows whichever one changes.
        model.sharedDate.observe(this) {
            setTimeRangeForUpdates(it, model.scheduleState.value)
        }
        model.scheduleState.observe(this) {
            setTimeRangeForUpdates(model.sharedDate.value, it)
        }

        subscribeForRefreshAppointmentEvents()
    }

    /**
     * No-op hook for subclasses; invalidateCache asks for fresh data, and onlyCacheIfExists is
     * passed as true after an in-window appointment change.
     */
    open fun loadData(invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false) {
        //override me
    }

    private fun setTimeRangeForUpdates(date: Calendar?, state: ScheduleState?) {
        //time range for re-loads
        if (date != null) {
            // With a null date the window stays as it was and only the log runs. Week example: a
            // Wednesday at 15:30 truncates to Wednesday 00:00 and moves back to Monday 00:00 of
            // that week; the end is the following Monday 00:00.
            if (state == ScheduleState.WEEK) {
                val calendar = date.cloneCal()
                calendar.firstDayOfWeek = Calendar.MONDAY
                startDate = DateUtils.truncate(calendar, Calendar.DATE)!!.cloneCal()
                startDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                endDate = startDate.cloneCal()
                endDate.add(Calendar.WEEK_OF_YEAR, 1)
            } else {
                // Day mode: a date at 15:30 gives a window from that day's 00:00 to the next day's
                // 00:00, with the end excluded.
                startDate = DateUtils.truncate(date.cloneCal(), Calendar.DATE)
                endDate = startDate.cloneCal()
                endDate.add(Calendar.DATE, 1)
            }
        }
        Timber.d("time range observed for updates. state = $state, startDate = ${startDate.simpleDateTimeToString()}, endDate = ${endDate.simpleDateTimeToString()}")
    }

    private fun initViewModel() {
        model = activity?.let { ViewModelProviders.of(it).get(ScheduleViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    private fun subscribeForRefreshAppointmentEvents() {
        // Subscribe to app events via our RXBus to trigger auto-magical updates
        rxBusDisposable?.dispose()
        // Disposing first keeps a single live subscription when this method runs again, as the
        // error handler makes it do.
        rxBusDisposable = RxBus.behaviourSubject.skip(1) //skip the cached behaviorsubject version
            .filter {(
                    it is Events.WebsocketMessageReceived && (it.message.payloadDataType == "job_update" || it.message.payloadDataType == "job_assign")
                    ) || it is Events.ScheduleNeedsUpdate
            }
            .doOnError {
                subscribeForRefreshAppointmentEvents()//resubscribe if an error occurs
            }
            .applySchedulers(this)
            .subscribe({
                val messageEvent = it as? Events.WebsocketMessageReceived
                // Both job message types reload with the cache invalidated. A ScheduleNeedsUpdate
                // event skips this step and goes only through onAppointmentChanged below.
                if (messageEvent?.message?.payloadDataType == "job_update") {
                    // Job Updates
                    loadData(invalidateCache = true)
                } else if (messageEvent?.message?.payloadDataType == "job_assign") {
                    //Assigned Job
                    loadData(invalidateCache = true)
                }
                // The appointment id depends on the body's type: a Job gives jobId and a
                // ChatMessage gives appointmentId. Any other body gets no per-appointment check.
                val messageBody = messageEvent?.message?.mMessageBody
                if (messageBody is GetHomescreenResponse.Job) onAppointmentChanged(messageBody.jobId)
                else if (messageBody is ChatMessage) onAppointmentChanged(messageBody.appointmentId)
                else if (it is Events.ScheduleNeedsUpdate) onAppointmentChanged(it.appointmentId)
            }, {
                Timber.e(it)
            })
    }

    private fun onAppointmentChanged(appointmentId: Int) {
        if (startDate == null || endDate == null) return
        // Refetches the appointment bypassing the cache. An in-window date forces a timeslot
        // reload for the week starting at that date; otherwise Observable.just(Unit) lets the
        // chain go straight to loadData. An error at any step is only logged, and loadData is then
        // skipped.
        appointmentUseCase.getAppointment(appointmentId, invalidateCache = true)
            .flatMap {
                //if the appointment date is in-range. reload the date-range for changes
                if (startDate <= it.date && it.date < endDate) {
                    //force refresh timeslots
                    scheduleUseCase.getTimeslotsForWeek(startDate = it.date, invalidate = true, staticLastHour = STATIC_LAST_HOUR)
                } else {
                    //otherwise, return empty
                    Observable.just(Unit)
                }

            }
            .applySchedulers(this)
            .subscribe({
                //appt was loaded and updated, reload displayed data for changes
                loadData(invalidateCache = false, onlyCacheIfExists = true)
            }, {
                Timber.e(it)
            })
    }

    /**
     * Launches only while the fragment has a context; if the host is a ScheduleActivity, it also
     * records the id in refreshAppointmentId.
     */
    fun openAppointmentWithId(appointmentId: Int){
        context?.also {
            AppointmentFlowActivity.start(baseActivity, appointmentId)
            (activity as? ScheduleActivity)?.refreshAppointmentId = appointmentId
        }
    }
}
