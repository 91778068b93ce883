/*
 * Wraps AvailabilityRepository calls for weekly availability, working areas and availability
 * saves, and one AppointmentUseCase call for monthly appointments, and builds hourly timeslot
 * Calendars locally. Reads map repository responses through the from mappers and turn null lists
 * into empty ones. Writes pass straight through, and a working-area change also clears that cache.
 * Multi-week and month queries first move a copy made by cloneCal to a Monday or to the month's
 * bounds. Saving a week encodes every hour of seven days as one flag string.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.offset
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailabilityWeekDetails
import com.bridelor.technicians.data.model.entities.AvailabilityWeekSummary
import com.bridelor.technicians.data.model.entities.WorkingArea
import com.bridelor.technicians.data.model.responses.GetAvailabilityByWeekResponse
import com.bridelor.technicians.data.repositories.AvailabilityRepository
import com.bridelor.technicians.data.repositories.CacheType
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import java.util.Calendar

class AvailabilityUseCase {

    fun getAvailabilityWeeks(
            startDate: Calendar,
            limit: Int,
            invalidateCache: Boolean = false): Observable<List<AvailabilityWeekSummary>> {
        return AvailabilityRepository.getAvailabilityWeeks(startDate.time, limit, invalidateCache)
                .map {
                    // A null weeks list gives an empty list, and null entries inside it are
                    // dropped before mapping.
                    it.weeks?.filterNotNull()?.map { AvailabilityWeekSummary.from(it) }.orEmpty()
                }
    }

    fun getAvailabilityByWeek(
            startDate: Calendar,
            invalidateCache: Boolean = false,
            onlyCacheIfExists: Boolean = false): Observable<AvailabilityWeekDetails> {
        return AvailabilityRepository.getAvailabilityByWeek(
                startDate.time,
                invalidateCache,
                onlyCacheIfExists)
                .map { AvailabilityWeekDetails.from(it) }
    }

    fun getAvailabilityForMultipleWeeks(
        startDate: Calendar,
        numberOfWeeks: Int,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<List<GetAvailabilityByWeekResponse>> {

        // Moves the copy to the Monday of startDate's week, keeping its time of day; with Monday
        // as first day, a Sunday goes back six days. Reading time makes Calendar resolve the
        // pending set before the later add calls.
        val actualStartDate = startDate.cloneCal().apply {
            this.firstDayOfWeek = Calendar.MONDAY
            this.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            this.time
        }

        val observables = mutableListOf<Observable<GetAvailabilityByWeekResponse>>()

        // One request per week, each a week after the last; three weeks from a Wednesday request
        // that week's Monday and the next two Mondays.
        for (x in 0 until numberOfWeeks) {
            val newDate = actualStartDate.time
            observables += AvailabilityRepository.getAvailabilityByWeek(newDate, invalidateCache, onlyCacheIfExists)
            actualStartDate.add(Calendar.WEEK_OF_YEAR, 1)
        }

        // zip waits for every week to emit and keeps the list in week order; with numberOfWeeks 0
        // there are no sources, so it completes without emitting.
        return Observable.zip(observables) { array ->
            array.toList() as List<GetAvailabilityByWeekResponse>
        }
    }

    fun getAppointmentsForMonth(
            date: Calendar,
            invalidateCache: Boolean = false,
            onlyCacheIfExists: Boolean = false): Observable<List<Appointment>> {
        // The range runs from day 1 to the month's last day (28 to 31), both keeping the input's
        // time of day; the time reads apply the set calls.
        val startDate = date.cloneCal().apply {
            this.firstDayOfWeek = Calendar.MONDAY
            this.set(Calendar.DAY_OF_MONTH, 1)
            this.time
        }
        val endDate = startDate.cloneCal().apply {
            this.set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
            this.time
        }

        // Only the first component of the appointments result is passed on.
        return AppointmentUseCase().getAppointments(
                startDate.time,
                endDate.time, invalidateCache, onlyCacheIfExists)
                .map { it.first }
    }

    fun saveAvailability(startDate: Calendar, availableDates: List<Calendar>): Observable<ResponseBody> {
        val availability = Array(7) { Array(24) { "0" } }

        for (dayN in 0 until 7) {
            for (hourN in 0 until 24) {
                // Check if this time is in the list of available dates and default to 0 unless it is 1
                val timeToCheck = (startDate.clone() as Calendar).apply { offset(dayN, hourN) }
                availability[dayN][hourN] = if (availableDates.contains(timeToCheck)) "1" else "0"
            }
        }

        // One "0"/"1" flag per hour, all days of the week joined into a single string
        val availabilityString = availability.joinToString(separator = "") { day ->
            day.joinToString(separator = "")
        }

        // The string has 168 characters in day-major order, so day 1 hour 9 sits at index 1*24+9 =
        // 33.
        return AvailabilityRepository.setAvailability(startDate, availabilityString)
    }

    fun allDayTimeslots(
        day: Calendar,
        startHour: Int,
        endHour: Int
    ): MutableList<Calendar> {
        return timeslotsBetween(day, day, startHour, endHour)
    }

    fun allWeekTimeslots(
        startDate: Calendar,
        endDate: Calendar,
        selectedDate: Calendar
    ): List<Calendar> {
        // Only the selected hour is used, so each day from startDate to endDate gets one slot.
        val hour = selectedDate.get(Calendar.HOUR_OF_DAY)
        return timeslotsBetween(startDate, endDate, hour, hour + 1)
    }

    fun timeslotsBetween(
        startDate: Calendar,
        endDate: Calendar,
        startHour: Int,
        endHour: Int
    ): MutableList<Calendar> {
        val newCal = startDate.clone() as Calendar
        val availabilities = mutableListOf<Calendar>()

        // Compares full instants, so an endDate earlier in its day than startDate's time drops the
        // last day; each day adds hours startHour until endHour exclusive, so 9 and 12 give 9, 10
        // and 11. The list is empty if endHour <= startHour or startDate is after endDate.
        while (newCal <= endDate) {
            for (offset in startHour until endHour) {
                (newCal.clone() as Calendar).apply { removeTime() }.also { dayAvailability ->
                    dayAvailability.set(Calendar.HOUR_OF_DAY, offset)
                    availabilities += dayAvailability
                }
            }
            // Only the working copy advances, so startDate is left unchanged.
            newCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return availabilities
    }

    fun isTimeslotEnabled(date: Calendar): Boolean {
        return !date.isPast()
    }

    fun getWorkingAreas(invalidateCache: Boolean = false): Observable<List<WorkingArea>> {
        return AvailabilityRepository.getWorkingAreas(invalidateCache)
            .map {
                // Null areas become an empty list.
                it.areas?.map { WorkingArea.from(it) }.orEmpty()
            }
    }

    fun setWorkingAreaActive(workingAreaId: Int, active: Boolean): Observable<ResponseBody> {
        // Clears the cached working areas after each response the server returns.
        return AvailabilityRepository.setWorkingAreaActive(workingAreaId, active)
                .doOnNext { AvailabilityRepository.invalidateCache(CacheType.AVAILABILITY_WORKING_AREAS) }
    }

    fun setAvailablityForHour(time: Calendar, isAvailable: Boolean): Observable<ResponseBody> {
        return AvailabilityRepository.setAvailablityForHour(time, isAvailable)
    }

}
