/*
 * Implements a collapsible calendar header that switches between a week bar and a one-month grid
 * as a handle is dragged, and can reveal an embedded appointments map below it. The selected date
 * lives in a LiveData observed with the hosting context as lifecycle owner. Each change of that
 * date re-centres the week bar and month grid on its month and reloads appointments for the
 * following seven days. Loaded appointments pass through the appointments setter into the week
 * bar, the map fragment and a grid redraw, where refreshDay colors every day cell. Every height
 * change goes through setNewHeight, which clamps to the remembered collapsed height unless forced.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.CalendarToolbarBinding
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapHolderFragment
import com.wellevia.lightversion.v2.ui.appointment.map.AppointmentsMapFragment
import com.wellevia.lightversion.v2.ui.calendarwidgets.DaySelectorStatus
import com.wellevia.lightversion.v2.ui.schedule.ScheduleState
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.isSameDay
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.analytics.analyticSetScreen
import com.bridelor.technicians.domain.usecases.AppointmentUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import org.apache.commons.lang3.time.DateUtils

import timber.log.Timber

/**
 * The hosting context must be a LifecycleOwner, because init casts it to observe selectedDate;
 * showing the map also casts it to Activity.
 */
class CalendarToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener,
    DatePickerDialog.OnDateSetListener {

    var dY = 0
    /**
     * Collapsed height, captured from measuredHeight on the first drag touch or first map toggle;
     * until it is set, setNewHeight applies heights without clamping.
     */
    var initialHeight: Int? = null
    /**
     * Sign of the latest drag move, 1 for downward and -1 for upward; it stays 0 until the first
     * move, and on release it picks the height to snap to.
     */
    var direction = 0
    /**
     * Screen Y and view height recorded at ACTION_DOWN; a drag sets the height to startHeight plus
     * the finger's travel since then.
     */
    var downRawY = 0
    var startHeight = 0
    /**
     * Stored by showMonthPicker and invoked from onDateSet.
     */
    var dateCallback: ((Calendar) -> Unit)? = null
    /**
     * Besides storing the list, the setter forwards it to the week bar and to the map if one
     * exists, then redraws the grid so refreshDay recolors each day.
     */
    var appointments: List<Appointment>? = null
        set(value) {
            field = value
            bindings.weekBar.appointments = field
            mapFragment?.appointmentsList = value ?: emptyList()
            bindings.calendarView.notifyCalendarChanged()
        }

    /**
     * Forwarded to the map only if it already exists; a map created later copies this value when
     * the map button first creates it.
     */
    var selectedAppointment: Appointment? = null
        set(value) {
            field = value
            mapFragment?.selectedAppointment = field
        }

    lateinit var bindings: CalendarToolbarBinding
    var mapFragment: AppointmentsMapFragment? = null
    private var appointmentsDisposable: Disposable? = null
    var selectedDate: MutableLiveData<Calendar> = MutableLiveData()
    /**
     * The setter touches bindings, so it must run after init has inflated them.
     */
    var supportsMap = false
        set(value) {
            field = value
            bindings.btnShowMap.showIf { value }
        }

    init {
        // Inflation comes first because the observer, listeners and setupCalendar below all read
        // bindings.
        this.bindings = CalendarToolbarBinding.inflate(LayoutInflater.from(context), this)
        selectedDate.observe(context as LifecycleOwner, { date ->
            bindings.weekBar.selectedDate = date
            // Calendar.MONTH is zero-based and YearMonth one-based, so March gives MONTH 2, which
            // becomes month 3.
            val currentMonth = YearMonth.of(date[Calendar.YEAR], date[Calendar.MONTH] + 1)
            // Passing the same month as start and end limits the grid to that single month.
            bindings.calendarView.setup(
                currentMonth, currentMonth,
                WeekFields.of(Locale.getDefault()).firstDayOfWeek
            ); bindings.calendarView.scrollToMonth(currentMonth)
            loadAssignedAppointment()
        })
        // Setting the value re-runs the observer above, which updates the grid and reloads
        // appointments.
        bindings.weekBar.onDayClick = { day ->
            selectedDate.value = day

        }
        bindings.dragIndicator.setOnTouchListener(this)
        setupCalendar()
        bindings.btnShowMap.setOnClickListener {
            var mapHeight = 0
            // The map is created lazily on the first click, and the toolbar's height at that
            // moment becomes initialHeight, the height to return to when the map hides.
            if (mapFragment == null) {
                mapFragment = AppointmentsMapFragment().also {
                    it.appointmentsList = appointments ?: emptyList()
                }
                mapFragment?.selectedAppointment = selectedAppointment
                initialHeight = measuredHeight
            }
            if (bindings.mapFragmentContainer.visibility == View.VISIBLE) {
                bindings.btnShowMap.text = "Show Map"
                // Hiding restores the collapsed height remembered before the map was first shown.
                mapHeight = initialHeight ?: 0
                bindings.mapFragmentContainer.hide()
            } else {
                analyticSetScreen(context as Activity, "IS_SHOWING_CALENDAR_MAP_VIEW")
                bindings.btnShowMap.text = "Hide Map"
                bindings.mapFragmentContainer.show()
                getFragmentManager(context)
                    ?.beginTransaction()
                    ?.replace(
                        R.id.mapFragmentContainer, mapFragment!!,
                        MapHolderFragment::class.simpleName
                    )
                    ?.commitAllowingStateLoss()

                // Posted so the container is measured after being shown; the target is the
                // collapsed height plus the map's height.
                bindings.mapFragmentContainer.post {
                    mapHeight = (initialHeight ?: 0) + bindings.mapFragmentContainer.measuredHeight
                }
            }
            // Queued after the post above, so mapHeight is filled in before it runs; force skips
            // the clamp and week/month toggling in setNewHeight.
            bindings.mapFragmentContainer.post {
                setNewHeight(mapHeight, force = true)
            }
        }
    }

    /**
     * Set selected month and year.
     */
    fun showMonthPicker(
        initialDate: Calendar, fragmentManager: FragmentManager,
        dateCallback: (Calendar) -> Unit
    ) {
        val datePickerDialog = DatePickerDialog(
            context, this,
            initialDate[Calendar.YEAR], initialDate[Calendar.MONTH],
            initialDate[Calendar.DAY_OF_MONTH]
        )
        this.dateCallback = dateCallback
        datePickerDialog.show()

    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is copied as is; the time of day stays
     * that of the moment the date is picked.
     */
    override fun onDateSet(
        view: DatePicker?, year: Int,
        monthOfYear: Int, dayOfMonth: Int
    ) {
        val cal = Calendar.getInstance()
        cal[Calendar.DATE] = dayOfMonth
        cal[Calendar.MONTH] = monthOfYear
        cal[Calendar.YEAR] = year
        dateCallback?.invoke(cal)

    }

    fun setDateTitle(date: Calendar) {

        // Truncating at YEAR compares only the year: a date in the current year shows just the
        // month name, any other year adds the year.
        if (!DateUtils.truncatedEquals(Calendar.getInstance(), date, Calendar.YEAR)) {
            bindings.tvToolbarTitle.text = date.simpleFormatToString("MMMM yyyy")
        } else {
            bindings.tvToolbarTitle.text = date.simpleFormatToString("MMMM")
        }
    }

    fun setDateStateTitle(date: Calendar, state: ScheduleState) {
        var text = "MMMM"
        // Same year rule as setDateTitle, applied to both the expanded and collapsed titles.
        if (!DateUtils.truncatedEquals(Calendar.getInstance(), date, Calendar.YEAR)) {
            text = "MMMM yyyy"
        }
        bindings.tvToolbarTitle.text = date.simpleFormatToString(text)
        bindings.collapsedSelectedMonthTitle.text = date.simpleFormatToString(text)
    }
    fun setupCalendar() = with(bindings.calendarView) {
        setDayViewResource(R.layout.calendar_day_item)
        inDateStyle = InDateStyle.FIRST_MONTH
        // Six rows fit any month's weeks.
        maxRowCount = 6
        hasBoundaries = true
        orientation = RecyclerView.HORIZONTAL
        scrollMode = ScrollMode.PAGED
        // The grid shows the current month until selectedDate is first set.
        val currentMonth = YearMonth.now()
        setup(currentMonth, currentMonth, WeekFields.of(Locale.getDefault()).firstDayOfWeek)
        scrollToMonth(currentMonth)
        dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@CalendarToolbar, view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                val itemCalendarDay = day.date
                // Each day becomes a Date at local midnight so refreshDay can compare it with
                // selectedDate and appointment dates.
                val dateInstant = itemCalendarDay.atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                val date = Date.from(dateInstant)
                container.day = day
                container.textView.text = itemCalendarDay.dayOfMonth.toString()
                refreshDay(date, container.textView)
            }
        }
    }

    /**
     * Colors a grid cell from its state, with precedence selected, then today, then past with
     * appointments, then with appointments, then default.
     */
    fun refreshDay(date: Date, tv: TextView) {
        val day = Calendar.getInstance()
        day.time = date
        val hasAppointment = appointments?.filter { it.date.isSameDay(day) }?.isNotEmpty() == true
        val state = when {
            // Compared to the exact millisecond, so only a selectedDate set at local midnight
            // marks a cell as selected.
            date == selectedDate.value?.time -> {
                DaySelectorStatus.SELECTED
            }
            date.isToday() -> {
                DaySelectorStatus.TODAY
            }
            hasAppointment && day.isPast() -> {
                DaySelectorStatus.PAST
            }
            hasAppointment -> {
                DaySelectorStatus.HAS_TASKS
            }
            else -> {
                DaySelectorStatus.DEFAULT
            }
        }

        // Only the month number is compared: cells outside the selected month, and all cells while
        // selectedDate is null, fall to the muted else color.
        val textColor = when (selectedDate.value?.get(Calendar.MONTH)) {
            day[Calendar.MONTH] -> {
                when (state) {
                    DaySelectorStatus.SELECTED -> {
                        "#ffffff"
                    }
                    DaySelectorStatus.TODAY -> {
                        "#017aff"
                    }
                    else -> {
                        "#46475c"
                    }
                }
            }
            else -> {
                "#CECED8"
            }
        }

        tv.setTextColor(Color.parseColor(textColor))

        // Only days with appointments that are not selected, today or past get the colored border.
        val borderColor = when (state) {
            DaySelectorStatus.HAS_TASKS -> {
                "#017AFF"
            }
            else -> {
                "#FFFFFF"
            }
        }


        val backgroundColor = when (state) {
            DaySelectorStatus.SELECTED -> {
                "#017AFF"
            }
            DaySelectorStatus.PAST -> {
                "#E4F1FF"
            }
            DaySelectorStatus.HAS_TASKS -> {
                "#E4F1FF"
            }
            else -> {
                "#ffffffff"
            }
        }

        // mutate keeps this cell's colors from spreading to other views sharing the same drawable
        // state; the cast requires the cell background to be a GradientDrawable.
        val gradientDrawable = tv.background.mutate() as GradientDrawable
        gradientDrawable.setColor(
            ColorStateList.valueOf(Color.parseColor(backgroundColor))
        );
        gradientDrawable.setStroke(1, Color.parseColor(borderColor));
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        if (view == this) return false

        if (initialHeight == null) {
            initialHeight = measuredHeight
        }
        // Expanded height, where the month grid replaces the week bar: with initial 200, grid 300
        // and week bar 60 it is 440.
        val totalHeight =
            initialHeight!! + bindings.calendarView.measuredHeight -
                    bindings.weekBar.measuredHeight
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = motionEvent.rawY.toInt()
                startHeight = measuredHeight
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A touch released before any move does not resize.
                if (direction == 0) return true
                // Release snaps up to the collapsed height or down to the fully expanded height,
                // by the last move's direction.
                val h = if (direction < 0) {
                    initialHeight!!
                } else totalHeight

                setNewHeight(h, false)
            }
            // Every other action is handled as a drag
            else -> {
                // With the finger put down at Y 500 and now at 560, direction is 1, and the height
                // becomes startHeight plus 60, capped at totalHeight.
                direction = if (motionEvent.rawY.toInt() > downRawY) 1 else -1
                val diff = motionEvent.rawY.toInt() - downRawY
                val newHeight = (startHeight + diff)
                val h = min(newHeight, totalHeight)
                setNewHeight(h, false)
            }
        }
        return true
    }

    /**
     * Unforced heights never go below initialHeight: with initial 200, h 150 gives 200 with the
     * week bar shown, while h 300 gives 300 with the month grid shown.
     */
    fun setNewHeight(
        h: Int,
        force: Boolean = false
    ) {
        val params = layoutParams as MarginLayoutParams
        val initialHeight1 = initialHeight
        if (initialHeight1 == null || force) {
            params.height = h
        } else {
            params.height = max(initialHeight1, h)
            bindings.weekBar.showIf { h <= initialHeight1 }
            bindings.calendarView.showIf { h > initialHeight1 }
        }

        // Reassigning layoutParams requests a new layout with the new height.
        layoutParams = params
    }

    /**
     * Unwraps only appcompat ContextThemeWrapper layers to reach the activity; any other context
     * yields null, and the safe calls then skip the map transaction.
     */
    fun getFragmentManager(context: Context?): FragmentManager? {
        if (context is AppCompatActivity) {
            return context.supportFragmentManager
        }
        return if (context is ContextThemeWrapper) {
            getFragmentManager(context.baseContext)
        } else null
    }

    /**
     * Loads appointments from the selected date to seven days later; disposing the previous
     * subscription keeps an older response from replacing a newer one.
     */
    private fun loadAssignedAppointment() {
        val startDate = selectedDate.value ?: return
        val endDate = startDate.cloneCal().apply {
            add(Calendar.DAY_OF_MONTH, 7)

        }
        val appointmentUseCase = AppointmentUseCase()
        appointmentsDisposable?.dispose()
        appointmentsDisposable = appointmentUseCase.getAppointments(
            startDate.time, endDate.time
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigning through the setter on the main thread spreads the result to the week
                // bar, map and grid.
                appointments = it.first
            }, {
                Timber.e(it)
            })
    }

    /**
     * Returns null when the map has not been created yet.
     */
    fun centerOnAppointment(appt: Appointment): Unit? {
        return mapFragment?.centerMapOnAppointment(appt)
    }

    fun centerOnAppointments(appts: List<Appointment>): Unit? {
        return mapFragment?.centerMapOnAppointments(appts)
    }

    fun isMapVisible(): Boolean {
        return bindings.mapFragmentContainer.visibility == View.VISIBLE
    }
    companion object {
        val BASE_HEIGHT = 56.px
        val COLLAPSED_HEIGHT = 111.px
    }
}
