/*
 * Holds the Compose state used to claim an available appointment and compares it with the
 * technician's other jobs that day. Setting availableAppointment groups its timeslots by calendar
 * day into a sorted map. It also picks the only valid timeslot when there is exactly one.
 * setSameDayAppointment stores that day's jobs and recomputes the near, timeline and overlapping
 * lists and errorMessage. That recomputation returns early while availableAppointment is null, so
 * the appointment must be set first.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.formatDate
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.isTomorrow
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.domain.extensions.metersToMiles
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class AvailableJobViewModel : BaseViewModel() {

    var availableAppointment: Appointment? = null
        set(value) {
            field = value
            // Sorting before groupBy keeps each day's list in time order. removeTime on a cloned
            // calendar keys every slot by the start of its day, and toSortedMap orders the days
            // ascending.
            timeslots = field?.timeslots?.sortedBy { it.date }?.groupBy { time ->
                val cal = time.date.cloneCal()
                cal.removeTime()
                cal.time
            }?.toSortedMap()

            val validTimeslots = field?.validTimeslots
            // With zero or several valid timeslots, selectedTimeslot is left as it was rather than
            // cleared.
            if (validTimeslots?.size == 1)
                selectedTimeslot = validTimeslots.first()
        }

    val appointmentUseCase: AppointmentUseCase = AppointmentUseCase()

    var sameDayAppointments: List<Appointment> by mutableStateOf(listOf())

    var otherAssignedAppointments: List<Appointment> by mutableStateOf(listOf())

    var nearAppointments: List<Appointment>? by mutableStateOf(null)

    var overlappingAppointments: List<Appointment>? by mutableStateOf(null)

    var timelineAppointments: List<Appointment>? by mutableStateOf(null)

    var timeslots: Map<Date, List<AvailableJobTimeslot>>? by mutableStateOf(null)

    var selectedTimeslot: AvailableJobTimeslot? by mutableStateOf(null)
    var isTechnicianBookedonTimeslots by mutableStateOf(false)

    private val nearAppointmentsHourDelta: Int = 2
    private val maxApptsAtSameTime = 3

    /**
     * Counts the same-day jobs that overlap MinimizedAppointmentUseCase.appointment, not
     * availableAppointment. It becomes true once three or more overlap.
     */
    val maxApptsExceeded: Boolean get() {
        var currentCount = 0
        for (appt in sameDayAppointments) {
            if (appt.overlapsWith(MinimizedAppointmentUseCase.appointment)) {
                currentCount++
            }
        }

        return currentCount >= maxApptsAtSameTime
    }

    val shouldShowTimeline: Boolean get() {
        // A null timeslots map yields false, so the timeline needs at least two entries and a
        // non-null, empty map.
        return (timelineAppointments?.count() ?: 0) >= 2 && timeslots?.isEmpty() == true
    }

    fun setSameDayAppointment(appointments: List<Appointment>) {
        this.sameDayAppointments = appointments
        refreshNearAppointments()
    }

    val dateFormatter = SimpleDateFormat("EEE, MM/dd")

    var errorMessage: String? by mutableStateOf(null)

    private fun refreshNearAppointments() {
        val appt = availableAppointment ?: return
        // An appointment is near when its start hour is within 2 hours of either this
        // appointment's start or its end. For example, with this job at 10–12, a job starting at
        // 14 gives |10−14|=4 but |12−14|=2, so it is near.
        nearAppointments = sameDayAppointments.filter { a ->
            val apptStartHour = appt.startHour
            val apptEndHour = appt.endHour
            val aStartHour = a.startHour
            val aEndHour = a.endHour
            abs(apptStartHour - aStartHour) <= nearAppointmentsHourDelta
                    || abs(apptEndHour - aStartHour) <= nearAppointmentsHourDelta
        }.sortedBy { it.timestamp }

        // The timeline keeps the claimed appointment, its immediate neighbours by timestamp and
        // any job with the same start hour. From sorted [a, b, appt, c, d] it keeps b, appt and c.
        val timelineAppts = mutableListOf(appt)
        nearAppointments?.let { timelineAppts.addAll(it) }
        if (timelineAppts.count() > 1) timelineAppts.sortBy { it.timestamp }
        val pivotIndex = timelineAppts.indexOf(appt)
        timelineAppointments = timelineAppts.withIndex().filter { (index, item) ->
            index == pivotIndex
                    || item.startHour == appt.startHour
                    || abs(index - pivotIndex) == 1
        }.map { it.value }

        overlappingAppointments = sameDayAppointments.filter { it.overlapsWith(appt) }

        val apptCount = overlappingAppointments?.count() ?: 0
        // No overlap gives no message, 1 or 2 overlaps give a warning that still allows claiming,
        // and 3 or more give the blocking message.
        errorMessage = when (apptCount) {
            0 -> null
            in 1 until maxApptsAtSameTime -> "You already have job assigned at this time, but you can still claim this job."
            else -> "You already have job assigned at this time."
        }
    }

    /**
     * Returns the distance in miles to the next timeline entry only when it is 15 or more. It
     * returns null when the timeline is null, when there is no next entry or when the distance is
     * shorter.
     */
    fun distanceToNextAppointmentInTimeline(appt: Appointment): Float? {
        timelineAppointments?.let {
            val index = it.indexOf(appt)
            val next = it.getOrNull(index + 1)
            if (next != null) {
                val miles = appointmentUseCase.getDistanceBetweenAppointments(appt, next).metersToMiles()
                if (miles >= 15f) return miles
            }
        }
        return null
    }

    /**
     * Returns "Today" or "Tomorrow" when they apply, otherwise a date like "EEE, MM/dd", and an
     * empty string when no appointment is set.
     */
    fun getFormattedAppointmentDate(): String {
        return availableAppointment?.let { appt ->
            if (appt.date.isToday()) "Today"
            else if (appt.date.isTomorrow()) "Tomorrow"
            else dateFormatter.formatDate(appt.date.time)
        } ?: ""
    }



}
