/*
 * Builds a technician's schedule as a list of time intervals from the appointments fetched through
 * AppointmentUseCase, and answers week availability questions through AvailabilityUseCase. Day and
 * week requests become a start and end Calendar, which getTimeslotsBetweenDates expands into one
 * Calendar per day. getTimeslotsForDates then fetches appointments for the whole months those days
 * span, filters them, and walks each day hour by hour. An hour that holds an appointment becomes
 * one BOOKED interval covering every chained appointment, and an empty hour becomes a one-hour
 * PAST or NOT_AVAILABLE interval.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.endOfDay
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.removeMinutes
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailabilityWeekDetails
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.model.entities.Status
import com.bridelor.technicians.data.model.entities.WeekSchedule
import com.bridelor.technicians.domain.filters.Filter
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.ResponseBody
import org.apache.commons.lang3.time.DateUtils
import timber.log.Timber

class ScheduleUseCase {

    /**
     * Each ScheduleUseCase makes its own pair of use cases, and every network or cache call below
     * goes through one of them.
     */
    private val availabilityUseCase = AvailabilityUseCase()
    private val appointmentUseCase = AppointmentUseCase()

    enum class SuggestTimeValidation {
        EXCEEDS_MARKET_HOURS, OVERLAPS, OK
    }

    fun getTimeslotsForDate(
        date: Calendar,
        ignorePastAppointments: Boolean = false,
        invalidate: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        staticLastHour: Int = 23,
        staticStartHour: Int? = null,
        filters: List<Filter<Appointment, Filter<*, *>>>? = null
    ): Observable<List<ScheduleTimeInterval>> {
        // Works on a copy so the caller's Calendar is not changed; the range runs from that day
        // with its time removed to the same day's endOfDay, so only that one date is scheduled.
        val startDate = date.cloneCal()
        startDate.removeTime()
        val endDate = startDate.cloneCal().apply { endOfDay() }
        return getTimeslotsBetweenDates(startDate, endDate, ignorePastAppointments, invalidate, onlyCacheIfExists, staticLastHour, staticStartHour, filters)
            .map { it.timeIntervals }
    }

    fun getTimeslotsForWeek(
        startDate: Calendar,
        numberOfDays: Int = 7,
        ignorePastAppointments: Boolean = false,
        invalidate: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        staticLastHour: Int = 23,
        staticStartHour: Int? = null,
        filters: List<Filter<Appointment, Filter<*, *>>>? = null
    ): Observable<WeekSchedule> {
        // The end is numberOfDays after startDate and the iteration includes it when the cursor
        // reaches it, so with the default of 7 a cursor that starts no later than startDate yields
        // eight dates, e.g. Monday 10:30 gives Monday through the next Monday.
        val endDate = startDate.cloneCal().apply { add(Calendar.DAY_OF_WEEK, numberOfDays) }
        return getTimeslotsBetweenDates(startDate, endDate, ignorePastAppointments, invalidate, onlyCacheIfExists, staticLastHour, staticStartHour, filters)
    }

    fun setAvailabilityForHour(time: Calendar, isAvailable: Boolean): Observable<ResponseBody> {
        return availabilityUseCase.setAvailablityForHour(time, isAvailable)
    }

    /**
     * Flattens the slots of all intervals, keeps only slots that carry an appointment, then runs
     * each filter whose hasValue is not false (null counts as active); a null intervals list gives
     * null, and a filter without a callback turns the result into null.
     */
    fun filterAppointmentsInTimeslots(intervals: List<ScheduleTimeInterval>?, filters: List<Filter<Appointment, Filter<*, *>>>?): List<Appointment>? {
        var list = intervals?.toList()?.map { it.slots }?.flatten()?.filter { it.appointment != null }?.map { it.appointment!! }
        filters?.forEach { filter ->
            if (filter.hasValue != false) {
                list = list?.let { filter.filterCallback?.invoke(it, filter) }
            }
        }
        return list
    }

    /**
     * Passes the same instant as both bounds to fetch one day, takes the appointment list from the
     * returned pair and orders it by startHour.
     */
    fun getSortedAppointmentsForDay(day: Calendar, invalidate: Boolean = false, onlyCacheIfExists: Boolean = false): Observable<List<Appointment>> {
        return appointmentUseCase.getAppointments(day.time, day.time, invalidate, onlyCacheIfExists).map { it.first }.map { it.sortedBy { appointment -> appointment.startHour } }
    }

    fun hasSetAvailiabilityForWeek(date: Calendar): Observable<Boolean> {
        // Setting firstDayOfWeek to Monday before setting DAY_OF_WEEK moves the copy to the Monday
        // of the week that holds the date, so a Sunday maps to the Monday six days earlier; the
        // time of day is kept.
        val weekStart = date.cloneCal().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }

        // True only when the week's availability is AVAILABLE; any other value gives false.
        return availabilityUseCase.getAvailabilityByWeek(weekStart).map {
            it.availability == AvailabilityWeekDetails.Availability.AVAILABLE
        }
    }

    fun exceedsMarketHours(date: Calendar): Observable<Boolean> {
        val weekStart = date.cloneCal().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        // Reads only a cached week, then treats the date's hour as the end of a slot. With a
        // market end of 20, a slot ending at 21:00 gives true, 20:00 gives false, and 00:00 is
        // counted as 24 and gives true.
        return availabilityUseCase.getAvailabilityByWeek(weekStart, onlyCacheIfExists = true).map {
            val marketEndHour = it.market.workEndHour
            //if we select first hour of a day, then it is the end on previous day
            var slotEndHour = date[Calendar.HOUR_OF_DAY]
            if (slotEndHour == 0) {
                slotEndHour = 24
            }
            Timber.d("market last hour= $marketEndHour, slot ends at= $slotEndHour")
            slotEndHour > marketEndHour
        }
    }

    fun overlapsFutureAppointments(selectedStartTime: Calendar, selectedEndTime: Calendar): Observable<Boolean> {
        val weekStart = selectedStartTime.cloneCal().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        // Uses the cached week of the Monday before selectedStartTime and keeps only appointments
        // on the same calendar day as selectedStartTime; a null list counts as empty.
        return availabilityUseCase.getAvailabilityByWeek(weekStart, onlyCacheIfExists = true).map {
            // fetch all appointments from selected day
            it.appointments?.filter { appointment ->
                DateUtils.isSameDay(appointment.date, selectedStartTime)
            } ?: emptyList()
        }.flatMap { appointmentsList ->
            if (appointmentsList.isEmpty()) {
                // The test treats both ranges as half-open, so touching ends do not overlap: an
                // appointment from 10 to 12 against a selection from 12 to 13 gives 12 < 12 false,
                // so no overlap.
                Observable.just(false)
            } else {
                // check if selected dates overlaps with any of the appointments
                Observable.just(appointmentsList.any { appointment ->
                    selectedEndTime > appointment.date && selectedStartTime < appointment.endDate
                })
            }
        }
    }

    fun validateSuggestedTime(startTime: Calendar, endTime: Calendar): Observable<SuggestTimeValidation> {
        return Observable.just(SuggestTimeValidation.OK)
    }

    fun getTimeslotsBetweenDates(
        startDate: Calendar, endDate: Calendar?,
        ignorePastAppointments: Boolean = false,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        staticLastHour: Int,
        staticStartHour: Int? = null,
        filters: List<Filter<Appointment, Filter<*, *>>>? = null
    ): Observable<WeekSchedule> {
        // The cursor starts at startDate with its minutes removed and moves one day per pass,
        // adding a copy each time so the list entries stay separate from the cursor.
        val selectedDates = mutableListOf<Calendar>()
        //iterate from startDate to endDate and append every day to `selectedDates`
        val dateIterator = startDate.cloneCal().apply { removeMinutes() }
        while (dateIterator <= endDate) {
            selectedDates.add(dateIterator.cloneCal())
            dateIterator.add(Calendar.DAY_OF_YEAR, 1)
        }
        return getTimeslotsForDates(selectedDates, ignorePastAppointments, invalidateCache, onlyCacheIfExists, staticLastHour, staticStartHour, filters)
    }


    fun getTimeslotsForDates(
        dates: List<Calendar>,
        ignorePastAppointments: Boolean = false,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        staticLastHour: Int,
        staticStartHour: Int? = null,
        filters: List<Filter<Appointment, Filter<*, *>>>? = null
    ): Observable<WeekSchedule> {
        // dates must not be empty, since min() and max() throw on an empty list. The fetch is
        // widened to whole months: dates from 30 Jan to 5 Feb fetch from 1 Jan to the last day of
        // February, keeping each end's time of day.
        val firstDay = dates.min().clone() as Calendar
        firstDay.apply {
            firstDayOfWeek = Calendar.SUNDAY
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val lastDay = dates.max().clone() as Calendar
        lastDay.apply {
            firstDayOfWeek = Calendar.SUNDAY
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        return appointmentUseCase.getAppointments(
            firstDay.time,
            lastDay.time,
            invalidateCache,
            onlyCacheIfExists
        ).map {
            val timeIntervals = mutableListOf<ScheduleTimeInterval>()
            // A null appointment list from the fetch is treated as empty.
            var appointments = it.first ?: emptyList()
            if (ignorePastAppointments) {
                appointments = appointments.filter { appointment -> appointment.isPastAppointment().not() }
            }
            // Without staticStartHour each day starts at 12, and that value is also the one stored
            // in the WeekSchedule.
            val staticStartTime = staticStartHour ?: 12
            filters?.forEach { filter ->
                if (filter.hasValue != false) {
                    // Unlike filterAppointmentsInTimeslots, a filter without a callback here
                    // empties the list instead of making it null.
                    appointments = filter.filterCallback?.invoke(appointments, filter) ?: emptyList()
                }
            }
            // Both formatters are used only to build the Timber log lines.
            val sdf = SimpleDateFormat("EEE dd/MM/yy HH:mm")
            val hourFormat = SimpleDateFormat("HH:mm")
            // For each day the cursor starts at staticStartTime and the loop runs up to
            // staticLastHour on the same date.
            dates.forEach { selectedDay ->
                var day = selectedDay.cloneCal().apply {
                    set(Calendar.HOUR_OF_DAY, staticStartTime)
                }
                val lastHourOfDay: Calendar = selectedDay.cloneCal().apply {
                    set(Calendar.HOUR_OF_DAY, staticLastHour)
                }
                Timber.d("### FOR DAY: ${sdf.format(selectedDay.time)} ###")
                // Only appointments on this calendar day are considered, ordered by start date,
                // both for the log and for the slot lookup.
                val appointmentsForDay =
                    appointments.filter { DateUtils.isSameDay(it.date, selectedDay) }.sortedBy { it.date }
                val appointmentBuilder = StringBuilder()
                appointmentsForDay.forEachIndexed { index, appointment ->
                    val id = appointment.id
                    val startDate = sdf.format(appointment.date.time)
                    val title = appointment.mainDevice?.title
                    val duration = appointment.durationHours
                    appointmentBuilder.append("\n $index) [id = $id, startTime= $startDate, title= $title,duration= ${duration}h],")
                }
                Timber.d(
                    """### all appointments: $appointmentBuilder ###
                    |### all availability:  ###
                """.trimMargin()
                )
                // Both conditions must hold: the cursor may not pass the last hour, and its hour
                // may not drop below the start hour. With staticLastHour 23 the slot from 23:00 is
                // the last one built.
                while (day <= lastHourOfDay && day.get(Calendar.HOUR_OF_DAY) >= staticStartTime) {
                    val availability: Status
                    // Appointments whose start falls in the cursor's hour (compared down to
                    // HOUR_OF_DAY); the longest of them anchors the booked block.
                    val apps =
                        appointmentsForDay.filter { appointment -> DateUtils.truncatedEquals(appointment.date, day, Calendar.HOUR_OF_DAY) }
                    val appointment = apps.maxByOrNull { appointment -> appointment.durationHours }
                    // get all appointments that are within this timespan
                    if (appointment != null) {
                        // The block grows until it stops changing: each pass collects appointments
                        // starting between the anchor's start and the current end, then moves the
                        // end to the latest end among them. If 10–12 brings in one ending at 14
                        // and 10–14 brings in one ending at 15, the block becomes 10–15.
                        var endDate = appointment.endDate
                        var appointmentsForTimeSlot =
                            appointmentUseCase.getAppointmentsStartingBetweenDates(
                                appointmentsForDay,
                                appointment.date,
                                appointment.endDate
                            )
                        // The !! requires getAppointmentsStartingBetweenDates to return at least
                        // one appointment for the anchor's own range.
                        var latestEndingAppointment = appointmentsForTimeSlot.maxByOrNull { appointment -> appointment.endDate }!!
                        while (endDate < latestEndingAppointment.endDate) {
                            endDate = latestEndingAppointment.endDate
                            appointmentsForTimeSlot =
                                appointmentUseCase.getAppointmentsStartingBetweenDates(
                                    appointmentsForDay,
                                    appointment.date,
                                    latestEndingAppointment.endDate
                                )
                            latestEndingAppointment =
                                appointmentsForTimeSlot.maxByOrNull { appointment -> appointment.endDate }!!
                        }
                        // sort appointments within timespan by start hour, longest first
                        val timeIntervalSlots = appointmentsForTimeSlot.sortedWith(
                            compareBy<Appointment> { it.startHour }
                                .thenByDescending { it.durationHours })
                        // The whole merged range is one BOOKED interval, from the anchor's start
                        // to the latest end found.
                        availability = Status.BOOKED
                        // add all appointmets within and setting a complex object (as the list of appointments)
                        val scheduledInterval = ScheduleTimeInterval(
                            timeIntervalSlots,
                            appointment.date,
                            latestEndingAppointment.endDate,
                            availability
                        )
                        timeIntervals.add(scheduledInterval)
                        // This text is only logged. After it the cursor jumps to the block's end,
                        // so the hours the block covers are not visited again, and a block ending
                        // at 15:30 makes the next slot run from 15:30 to 16:30.
                        val appointmentForInterval = StringBuilder("[")
                        scheduledInterval.slots.forEachIndexed { index, timeSlot ->
                            appointmentForInterval.append("\n$index) ")
                            appointmentForInterval.append(timeSlot.appointment?.id ?: "null")
                            appointmentForInterval.append(", start: ${hourFormat.format(timeSlot.startDate.time)}, end: ${hourFormat.format(timeSlot.endDate.time)}")
                            appointmentForInterval.append("; ")
                        }
                        appointmentForInterval.append("\n]")
                        Timber.d("### at ${hourFormat.format(selectedDay.time)} there are ${scheduledInterval.slots.size} appointments: $appointmentForInterval ###")

                        // jump to the end of latest appointment
                        day = endDate
                    } else {
                        // add simple slots with availability
                        val slotStart = day.cloneCal()
                        // add 1 hour
                        day.add(Calendar.HOUR, 1)
                        // The cursor has already moved one hour, so the slot spans exactly that
                        // hour.
                        val slotEnd = day.cloneCal()
                        // Only a slot whose end isPast reports as past, so the hour now under way
                        // is still NOT_AVAILABLE.
                        availability = if (slotEnd.isPast()) Status.PAST else Status.NOT_AVAILABLE
                        val interval = ScheduleTimeInterval(listOf(), slotStart, slotEnd, availability)
                        timeIntervals.add(interval)
                        Timber.d("### at ${hourFormat.format(selectedDay.time)} availability is $availability ###")
                    }
                }
            }
            // Intervals for all days share one flat list in day order, paired with the start hour
            // used.
            WeekSchedule(timeIntervals, staticStartTime)
        }
    }

    //returns the appointments with a Calendar (start of the day) inserted before the first appointment of each day
    fun insertDates(appointments: List<Appointment>): List<Any> {
        // Position in appointments, used to read the previous appointment's date.
        var incrementedIterator = 0
        val completeAppointmentList = mutableListOf<Any>()
        // A day header is added before an appointment whenever its day differs from the previous
        // appointment's day, so input sorted by date gives one header per day: Mon 9:00, Mon
        // 14:00, Tue 10:00 become [Mon, a, b, Tue, c]. Unsorted input repeats headers, and empty
        // input gives an empty list.
        appointments.forEach { app ->
            val appointmentDate = app.date.cloneCal()
            appointmentDate?.apply {
                removeTime()
                if (incrementedIterator == 0) {
                    completeAppointmentList.add(appointmentDate)
                } else {
                    val previousDate = appointments[incrementedIterator - 1].date.cloneCal()
                    previousDate.removeTime()
                    // Both sides have their time removed, so Calendar equality compares only the
                    // day.
                    if (previousDate != appointmentDate) {
                        completeAppointmentList.add(appointmentDate)
                    }
                }
                completeAppointmentList.add(app)
            }
            incrementedIterator++
        }
        return completeAppointmentList
    }

}
