/*
 * Lets the user pick one of an appointment's offered timeslots on a single-week calendar and
 * passes the chosen slot to a claim-job confirmation. onCreate reads the Appointment from the
 * intent and sets up the embedded ScheduleSingleWeekFragmentV2 with the slots' distinct days,
 * highlighted times and a cell-click handler. It limits the toolbar week bar to those same days.
 * The ClaimJobManager calls are forwarded to a ClaimJobManagerImpl delegate, and some websocket
 * message types make the week view reload.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.selecttimeslot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.SelectTimeSlotsActivityBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.v2.extensions.toMills
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobManager
import com.wellevia.lightversion.v2.ui.appointment.claimjob.ClaimJobManagerImpl
import com.wellevia.lightversion.v2.ui.schedule.ForceRefreshWeekSchedule
import com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModel
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.ScheduleSingleWeekFragmentV2
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.extensions.toLocalDate
import com.bridelor.technicians.data.extensions.toLocalDateTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class SelectTimeslotActivity : BaseAppointmentActivity(), ClaimJobManager  {
    lateinit var binder: SelectTimeSlotsActivityBinding
    private var selectedTimeInterval : ScheduleTimeInterval? = null
    private var selectedTimeIntervals : List<ScheduleTimeInterval> = ArrayList()

    /**
     * Receives every ClaimJobManager call this activity gets, with the same arguments.
     */
    private val claimJobDelegate = ClaimJobManagerImpl()

    private val scheduleUseCase: ScheduleUseCase by lazy {
        ScheduleUseCase()
    }
    private val roleId by lazy {
        intent.extras?.getInt(BundleKeys.ROLE_ID.toString())
    }

    /**
     * Read lazily from the APPOINTMENT extra; when null, no dates or highlights are set, the week
     * bar gets an empty list and cell clicks do nothing.
     */
    val appt : Appointment? by lazy {
        intent.getParcelableExtra<Appointment>(APPOINTMENT)
    }

    /**
     * Throws on first access if the extra is missing or not an AnalyticsEvent; it is only read
     * inside the cell-click handler.
     */
    private val analyticsEvent by lazy {
        (intent.extras?.getSerializable("ANALYTICS_EVENT") as? AnalyticsEvent)
            ?: throw Exception("ConfirmClaimFragment fragment must have a roleId")
    }

    lateinit var viewModel: ScheduleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Init view model
        viewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        super.onCreate(savedInstanceState)
        subscribeForAppointment()
        loadAppointment()
        makeStatusBarTransparent()
        binder = DataBindingUtil.setContentView(this, R.layout.select_time_slots_activity)
        binder.lifecycleOwner = this
        // The layout binds the toolbar date to the view model's shared date.
        binder.date = viewModel.sharedDate

        with(binder.calendarToolbar.bindings) {
            toolbarBackBtn.setOnClickListener { onBackPressed() }

            btnSearch.hide()
            btnSearch.setImageDrawable(null)
            viewToggle.setImageDrawable(null)
        }


        // Fragment declared in the layout; it is configured before its arguments and click handler
        // are set below.
        val frag = binder.scheduleFragment.getFragment<ScheduleSingleWeekFragmentV2>()
        frag.overrideStartHour = 5 // 5AM
        frag.overrideEndHour = 24 // midnight
        frag.ignorePastAppointments = true
        val bundle = Bundle()

        // Each slot is reduced to its day before converting to millis, so slots at 9:00 and 14:00
        // on the same day give one entry after distinct().
        val dates: List<Long>? = appt?.timeslots?.map {
            it.date
                .time
                .toLocalDate()
                .toMills()
        }
            ?.distinct()
            ?.sorted()

        // DATES is left out entirely when the appointment or its timeslot list is null.
        if (dates != null) {
            bundle.putLongArray("DATES", dates.toLongArray())
        }
        bundle.putInt("APPOINTMENT_ID", appointmentId)

        // Unlike DATES, highlights keep the full date-time of every slot, so individual hours are
        // marked, not whole days.
        frag.viewModel.highlitedDates = appt?.timeslots?.map { it.date.toLocalDateTime() }
            ?: emptyList()

        frag.arguments = bundle
        // A slot matches only when its date equals the clicked cell's start exactly; the second
        // callback argument is ignored.
        frag.onCellClicked = { dateTime, _ ->
            if (appt != null) {
                val timeslot: AvailableJobTimeslot? =
                    appt?.timeslots?.find { it.date == dateTime.startDate }
                // Past slots are never offered for claiming, even if still shown.
                if (timeslot != null && !timeslot.date.isPast()) {
                    // roleId!! throws if the role extra could not be read.
                    showConfirmationDialog(this, appt!!, roleId!!, analyticsEvent, timeslot)
                }
            }

        }

        // Works on the value returned by cloneCal rather than on it.date, then strips the time so
        // days compare equal; three slots across two days yield two Calendars.
        val uniqueDates: List<Calendar> = appt
            ?.timeslots
            ?.map {
                val calendar = it.date.cloneCal()
                calendar
                    .removeTime()
                calendar
            }
            ?.distinct()
            ?.sorted()
            ?: emptyList()
        binder.calendarToolbar.bindings.weekBar.individualDates = uniqueDates.toMutableList()
        with(binder.calendarToolbar.bindings.weekBar) {
            computeDays()
            // visibleDays is set in a posted runnable, so it is applied after computeDays and
            // after the week bar's pending layout work.
            post {
                this.visibleDays = uniqueDates.size
            }
        }


    }
    /**
     * Each emitted appointment is pushed to the toolbar; errors are only logged and end the
     * subscription.
     */
    private fun subscribeForAppointment() {
        appointment
            .applySchedulers(this)
            .subscribe(
                { appointment ->
                    binder.calendarToolbar.selectedAppointment = appointment
                },
                {
                    Timber.e(it)
                }
            )
    }

    /**
     * Delivered on the main thread; the base handling runs first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        super.onMessageEvent(event)
        Timber.d("event type: ${event.message.payloadDataType}")
        // Locale.ROOT lowercasing makes "JOB_OPEN" and "job_open" both match; any other type does
        // nothing here.
        when (event.message.payloadDataType.lowercase(Locale.ROOT)) {
            "job_assign",
            "job_open",
            "homescreen" -> {
                // Ask the week schedule to reload its data
                EventBus.getDefault().post(ForceRefreshWeekSchedule)
            }
        }
    }

    companion object {
        const val APPOINTMENT = "APPOINTMENT"

        /**
         * Packs the id, full appointment, role and analytics event as extras; the result comes
         * back to the caller under the SELECT_TIMESLOT request code.
         */
        fun startActivity(context: Activity, appointment: Appointment, roleId : Int, analyticsEvent: AnalyticsEvent) {
            val intent = Intent(context, SelectTimeslotActivity::class.java)
            intent.putExtra("APPOINTMENT_ID", appointment.id)
            intent.putExtra(APPOINTMENT, appointment)
            intent.putExtra("ROLE_ID", roleId)
            intent.putExtra("ANALYTICS_EVENT", analyticsEvent)
            context.startActivityForResult(
                intent,
                RequestCodes.SELECT_TIMESLOT.value
            )
        }
    }

    /**
     * Forwards unchanged to the delegate, passing the given activity rather than this one.
     */
    override fun claimJob(baseActivity: BaseActivity, appt: Appointment, roleId: Int, selectedTimeslot: AvailableJobTimeslot?, analyticsEvent: AnalyticsEvent) {
        claimJobDelegate.claimJob(baseActivity, appt, roleId, selectedTimeslot, analyticsEvent)
    }

    override fun showConfirmationDialog(baseActivity: BaseActivity, appt: Appointment, roleId: Int, analyticsEvent: AnalyticsEvent, selectedTimeSlot: AvailableJobTimeslot?) {
        claimJobDelegate.showConfirmationDialog(baseActivity, appt, roleId, analyticsEvent, selectedTimeSlot)
    }

    override fun showSelectTimeslotDialog(baseActivity: BaseActivity, appt: Appointment, roleId: Int, analyticsEvent: AnalyticsEvent) {
        claimJobDelegate.showSelectTimeslotDialog(baseActivity, appt, roleId, analyticsEvent)
    }


}
