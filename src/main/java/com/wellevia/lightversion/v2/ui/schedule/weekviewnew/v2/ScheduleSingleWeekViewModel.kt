/*
 * Holds the state of a schedule grid of one or more days for Compose screens. Dates, highlighted
 * times and the loaded WeekSchedule sit in MutableState, so writes through their properties make
 * readers recompose. loadData sends the dates, hour bounds and selected filters to ScheduleUseCase
 * and stores the result in weekSchedule. The other methods answer per-interval questions, such as
 * the background color and whether and where to draw the current-time indicator, and keep a list
 * of selected date-times.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.extensions.toCalendar
import com.wellevia.lightversion.v2.extensions.toDate
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.isTomorrow
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.extensions.toLocalDateTime
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.model.entities.WeekSchedule
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

class ScheduleSingleWeekViewModel : BaseViewModel() {
    val scheduleUseCase = ScheduleUseCase()
    val customerDetailsUseCase = CustomerDetailsUseCase()
    val userUseCase = UserUseCase()
    val appointmentUsecase = AppointmentUseCase()
    val customerChatUseCase = CustomerChatUseCase()
    /**
     * Its current value, which may be null, is passed as the filters to getTimeslotsForDates on
     * each loadData call.
     */
    val selectedFilters = MutableLiveData<List<Filter<Appointment, Filter<*, *>>>?>(null)

    /**
     * This is the backing state for dates. Set dates before calling loadData and before the first
     * read of dateTitle.
     */
    private val datesState: MutableState<List<LocalDate>> = mutableStateOf(emptyList())
    var dates: List<LocalDate>
        get() = this.datesState.value
        set(value) {
            this.datesState.value = value
        }

    private val highlitedDatesState: MutableState<List<LocalDateTime>> = mutableStateOf(emptyList())
    var highlitedDates: List<LocalDateTime>
        get() = this.highlitedDatesState.value
        set(value) {
            this.highlitedDatesState.value = value
        }

    private val weekScheduleState: MutableState<WeekSchedule?> = mutableStateOf(null)
    var weekSchedule: WeekSchedule?
        get() = this.weekScheduleState.value
        set(value) {
            this.weekScheduleState.value = value
        }


    var ignorePastAppointments = false

    var overrideStartHour: Int? = null

    var overrideEndHour: Int? = null

    /**
     * Defaults to 23 unless overrideEndHour is set. It is also passed to getTimeslotsForDates.
     */
    val endHour
        get() = overrideEndHour ?: 23

    val numberOfDays get() = dates.size

    /**
     * Counts hours from the loaded schedule's start hour, or from 0 before a schedule is loaded,
     * up to endHour: with weekStartHour 8 and endHour 23 this gives 15.
     */
    val numberOfHours get() = (endHour - (weekSchedule?.weekStartHour ?: 0))

    /**
     * A single-day view shows detailed cards and the start date title; a multi-day view shows
     * neither.
     */
    val showDetailedAppointmentCards get() = (numberOfDays == 1)

    val showStartDateTitle get() = (numberOfDays == 1)

    val dateTitle
        get() = dateTitleLazy

    val selectedDates = mutableStateListOf<LocalDateTime>()

    /**
     * Captured once when the ViewModel is created. shouldShowHourIndicator compares against this
     * fixed time, while hourIndicatorPositionPercent reads the clock on each call.
     */
    val now = LocalDateTime.now()

    fun loadData(
        invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false,
        showLoading: Boolean = false,
        loadingState: MutableState<Boolean>? = null
    ) {
        // Dates are converted to Calendar for the use case. overrideStartHour goes in as
        // staticStartHour, and endHour always applies.
        val observable = scheduleUseCase.getTimeslotsForDates(
            dates.map { it.toCalendar() }, ignorePastAppointments, invalidateCache, onlyCacheIfExists, endHour,
            staticStartHour = overrideStartHour, filters = this.selectedFilters.value
        )
        // The loading flag is driven only when showLoading is true, using the given state or else
        // isScreenLoading. Each emitted schedule replaces weekSchedule.
        executeObservable(
            loadingState = if (showLoading) (loadingState ?: isScreenLoading) else null,
            observable = observable,
            observer = { weekSchedule = it }
        )
    }

    fun toggleSelectedDate(dateTime: LocalDateTime?) {
        // selectedDates is a list, so toggling checks membership first to avoid adding the same
        // date twice. A null date is never contained and selectDate ignores it, so toggling null
        // does nothing.
        if (selectedDates.contains(dateTime)) {
            deselectDate(dateTime)
        } else {
            selectDate(dateTime)
        }
    }

    fun selectDate(dateTime: LocalDateTime?) {
        dateTime?.let { selectedDates.add(it) }
    }

    fun deselectDate(dateTime: LocalDateTime?) {
        dateTime?.let { selectedDates.remove(it) }
    }

    fun shouldShowHourIndicator(interval: ScheduleTimeInterval): Boolean {
        val startDate = interval.startDate?.toLocalDateTime() ?: return false
        val endDate = interval.endDate?.toLocalDateTime() ?: return false

        // Both ends are inclusive. An interval missing either date never shows the indicator.
        return startDate <= now && now <= endDate
    }

    fun hourIndicatorPositionPercent(interval: ScheduleTimeInterval): Float {
        val now = Calendar.getInstance()
        val startDateTime = interval.startDate?.timeInMillis ?: 0L
        val endDateTime =  interval.endDate?.timeInMillis ?: 0L

        // Gives the fraction of the interval already passed: for 10:00 to 11:00 at 10:15 this is
        // 15 * 100 / 60 = 25, then 25 / 100 = 0.25.
        return (now.timeInMillis - startDateTime) * 100f / (endDateTime - startDateTime) / 100f
    }


    fun clearSelectedDates() {
        selectedDates.clear()
    }

    /**
     * Computed once, on first read, from the first date, so later changes to dates do not update
     * it. Reading it while dates is empty throws from first().
     */
    private val dateTitleLazy by lazy {
        val firstDate = dates.first().toDate()

        when {
            firstDate.isToday() -> "Today"
            firstDate.isTomorrow() -> "Tomorrow"
            else -> firstDate.simpleFormatToString("d\nEEEE")
        }
    }

    val isPullToRefreshLoading = mutableStateOf(false)

    fun backgroundColorForTimeInterval(interval: ScheduleTimeInterval): Color {
        // Highlighting comes first: when any highlights exist, intervals whose start, or a missing
        // start, is not among them get grey05. Intervals that have already ended also get grey05,
        // and all others get grey04.
        return if (highlitedDates.isNotEmpty() && interval.startDate?.toLocalDateTime() !in highlitedDates)
            PulsColors.grey05
        else if (interval.endDate?.isPast() == true)
            PulsColors.grey05
        else
            PulsColors.grey04

    }
}
