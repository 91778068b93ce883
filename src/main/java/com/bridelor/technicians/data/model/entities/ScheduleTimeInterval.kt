/*
 * Models one status-tagged span of a day as an ordered list of slots, built once at construction.
 * With no appointments the span is a single open slot between the given start and end. Otherwise
 * it walks from the earliest appointment start to the latest appointment end, adding appointment
 * slots and one-hour gaps. Start, end, hours and counts are then derived lazily from those slots,
 * and the companion reduces a list of intervals to their distinct days.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.removeTime
import org.apache.commons.lang3.time.DateUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/*
Represent a time-interval of a day

It keeps track of appointments (interval start and end is computed
according to them)

 */
class ScheduleTimeInterval(
    appointments: List<Appointment> = listOf(),
    overrideStartDate: Calendar,
    overrideEndDate: Calendar,
    val status: Status
) {

    /* The section "contains" x-number of slots. Each represents:
    - an appointment
    - an empty hour, or the whole section when there are no appointments
     */
    class Slot(val appointment: Appointment? = null, overrideStartDate: Calendar? = null, overrideEndDate: Calendar? = null) {
        /**
         * Explicit dates win over the appointment's. A slot with neither falls back to the current
         * moment, read on first access.
         */
        val startDate by lazy { overrideStartDate ?: appointment?.date ?: Calendar.getInstance() }
        val endDate by lazy { overrideEndDate ?: appointment?.endDate ?: Calendar.getInstance() }
        /**
         * Counts whole hours, truncated: a 90-minute slot gives 1 and a 30-minute slot gives 0.
         */
        val durationHours by lazy { TimeUnit.MILLISECONDS.toHours(endDate.timeInMillis - startDate.timeInMillis) }
        /**
         * Set eagerly during construction, so endDate is read here. The order of cases matters: an
         * empty slot whose end is past is PAST, a completed appointment is BOOKED_PAST, any other
         * appointment is BOOKED, and only an empty slot not yet ended is AVAILABLE.
         */
        val status: Status =
            when {
                (appointment == null && endDate.isPast()) -> Status.PAST
                (appointment != null && appointment.isCompleted()) -> Status.BOOKED_PAST
                (appointment != null) -> Status.BOOKED
                else -> Status.AVAILABLE
            }

        override fun equals(other: Any?): Boolean {
            if (other !is Slot) {
                return false
            }
            // Start times are compared only down to the hour, so slots starting at 9:00 and 9:40
            // match when the other fields agree.
            return this.appointment == other.appointment &&
                    this.durationHours == other.durationHours &&
                    this.status == other.status &&
                    DateUtils.truncatedEquals(this.startDate, other.startDate, Calendar.HOUR_OF_DAY)
        }
    }

    /**
     * Filled once in init and read by every lazy property below.
     */
    lateinit var slots: List<Slot>

    init {
        slots = computeSlots(appointments, overrideStartDate, overrideEndDate)
    }

    /**
     * Null only when slots is empty.
     */
    val startDate: Calendar? by lazy {
        slots.minByOrNull { it.startDate.timeInMillis }?.startDate
    }
    val endDate: Calendar? by lazy {
        slots.maxByOrNull { it.endDate.timeInMillis }?.endDate
    }

    val startHour by lazy { startDate?.get(Calendar.HOUR_OF_DAY) ?: 0 }
    val endHour by lazy { endDate?.get(Calendar.HOUR_OF_DAY) ?: 0 }

    val durationHours by lazy {
        // A missing date counts as 0 millis, and the result is truncated to whole hours.
        TimeUnit.MILLISECONDS.toHours((endDate?.timeInMillis ?: 0L) - (startDate?.timeInMillis ?: 0L))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ScheduleTimeInterval) {
            return false
        }

        return this.slots == other.slots &&
                this.status == other.status &&
                DateUtils.truncatedEquals(this.startDate, other.startDate, Calendar.HOUR_OF_DAY)
    }

    val isEmpty: Boolean by lazy {
        // The second case is the single open slot that computeSlots builds when there are no
        // appointments.
        slots.isEmpty() || (slots.size == 1 && slots.first().appointment == null)
    }

    val numberOfAppointments: Int by lazy {
        slots.count { it.appointment != null }
    }

    private fun computeSlots(appointments: List<Appointment>, overrideStartDate: Calendar, overrideEndDate: Calendar): List<Slot> {
        val computedSlots = mutableListOf<Slot>()
        if (appointments.isEmpty()) {
            // create an empty section with the duration of the section itself
            computedSlots.add(Slot(null, overrideStartDate, overrideEndDate))
        } else {
            // keep track of the appointments to consume
            var pendingAppointments = appointments.toMutableList()

            // take the earliest start and the latest end
            val startDate = appointments.minByOrNull { it.date.timeInMillis }?.date ?: return computedSlots
            // From here the override dates are ignored, and the range comes from the appointments
            // alone.
            val endDate = appointments.maxByOrNull { it.endDate.timeInMillis }?.endDate ?: return computedSlots

            var shiftingBegin = startDate.timeInMillis
            val shiftingEnd = endDate.timeInMillis

            while (!pendingAppointments.isEmpty() && shiftingBegin < shiftingEnd) {
                // The pointer only moves forward, either by an appointment's length or by one
                // hour. For appointments 9–10 and 11–12 this yields a booked 9–10 slot, an empty
                // 10–11 slot, then a booked 11–12 slot.
                while (shiftingBegin < shiftingEnd) {
                    // loop to find an appointment that matches the shifting pointer
                    var matched = pendingAppointments.firstOrNull {
                        // The match needs the exact millisecond, so an appointment's start must
                        // line up with the pointer's steps from the earliest start.
                        it.date.timeInMillis == shiftingBegin
                    }
                    if (matched != null) {
                        // there is an appointment here
                        computedSlots.add(Slot(matched))
                        // Removing the appointment keeps a zero-length appointment, whose end
                        // equals its start, from being matched again without end.
                        pendingAppointments.remove(matched)

                        // move the pointer
                        shiftingBegin = matched.endDate.timeInMillis
                    } else {
                        // there is no appointment here, fill an empty hour
                        val slotStart = startDate.clone() as Calendar
                        slotStart.timeInMillis = shiftingBegin
                        shiftingBegin = shiftingBegin + TimeUnit.HOURS.toMillis(1)
                        val slotEnd = startDate.clone() as Calendar
                        slotEnd.timeInMillis = shiftingBegin
                        computedSlots.add(Slot(null, slotStart, slotEnd))
                    }
                }
            }
        }
        return computedSlots
    }

    companion object {
        fun listOfDays(timeIntervals: List<ScheduleTimeInterval>): List<Calendar> {
            val listOfDays = mutableMapOf<Calendar, MutableList<ScheduleTimeInterval>>()
            // Intervals without a start date are skipped.
            timeIntervals.filterNot { it.startDate == null }.forEach {
                var datetimeDate = it.startDate!!.cloneCal()

                // zero out the time
                datetimeDate.removeTime()

                // Calendars stripped to the same day, with equal settings, share one key. The map
                // keeps first-seen order, so the days come out in input order.
                listOfDays.getOrPut(datetimeDate) { mutableListOf() }.add(it)
            }

            return listOfDays.keys.toList()
        }
    }
}
