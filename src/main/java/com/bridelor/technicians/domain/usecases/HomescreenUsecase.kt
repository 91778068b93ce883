/*
 * Builds the home screen's list of available jobs. It fetches available appointments from the
 * repository, orders them by start time and wraps each in an AvailableJobItem. It then flags the
 * first and last items, marks which ones are new and sorts them by the chosen option. The record
 * of viewed jobs is shared state, kept in SharedPreferences under one key as comma-separated ids.
 * markNewJobs reads and prunes it, markAvailableJobAsViewd appends to it, and the counter
 * subtracts it from the fetched ids.
 */
package com.bridelor.technicians.domain.usecases

import android.content.SharedPreferences

import com.bridelor.technicians.data.mappers.parseTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.model.entities.SortingDirection
import com.bridelor.technicians.data.model.entities.SortingOption
import com.bridelor.technicians.data.model.entities.Wrapable
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.AppointmentRepository
import com.bridelor.technicians.data.services.AppointmentService

import io.reactivex.rxjava3.core.Observable

import java.util.Date

import org.apache.commons.lang3.time.DateUtils

class HomescreenUsecase(val sharedPreferences: SharedPreferences? = null) {
    val userUsecase by lazy { UserUseCase() }
    val appointmentUseCase by lazy { AppointmentUseCase() }
    val appointmentRepository by lazy {
        AppointmentRepository(PulsAPI().createService(AppointmentService::class.java))
    }

    /**
     * With one item it gets WRAP; otherwise the first is TOP, the last is BOTTOM and the rest are
     * MIDDLE, so three items become TOP, MIDDLE, BOTTOM. An empty list is left untouched.
     */
    private fun assignWrapPosition(wrapableList: List<Wrapable>) {
        if (wrapableList.size == 1) {
            wrapableList[0].position = Wrapable.Position.WRAP
            return
        }
        wrapableList.forEachIndexed { i, day ->
            day.position = when {
                i == 0 -> Wrapable.Position.TOP
                i == wrapableList.size - 1 -> Wrapable.Position.BOTTOM
                else -> Wrapable.Position.MIDDLE
            }
        }
    }

    fun getOnlyAvailableJobs(
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        selectedSortingOption: SortingOption?
    ): Observable<List<AvailableJobItem>> = appointmentRepository
        .getAvailableAppointments(WalkthroughUseCase.isInWalkthroughMode, invalidateCache, onlyCacheIfExists)
        .map { response ->
            response.appointments.sortedBy { Appointment.parseTime(it.date, it.start_time).timeInMillis }
        }.flatMap { jobs ->
            val availableAppointmentItems = jobs.map {
                AvailableJobItem(it)
            }.toMutableList()

            // These flags follow start-time order, and the sort below can move the flagged items
            // away from the ends.
            availableAppointmentItems.firstOrNull()?.isFirst = true
            availableAppointmentItems.lastOrNull()?.isLast = true

            // Must run before sorting, because the default comparator orders by isNew.
            markNewJobs(availableAppointmentItems)
            Observable.just(sortAvailableJobs(availableAppointmentItems, selectedSortingOption).toList())
        }

    fun sortAvailableJobs(
        jobs: List<AvailableJobItem>,
        sortingOption: SortingOption?
    ): List<AvailableJobItem> {
        // With no option, new jobs come first (their key !isNew is false, which sorts before
        // true), then by ascending date.
        val comparator: Comparator<AvailableJobItem> =
            if (sortingOption == null) compareBy<AvailableJobItem> { !it.isNew }
                    .thenBy { it.date?.timeInMillis }
            else {
                val keySelector: (AvailableJobItem) -> Comparable<*>? = {
                    when (sortingOption) {
                        SortingOption.DATE -> it.date?.timeInMillis
                        SortingOption.EARNING -> it.getExpectedPayoutDouble()
                        SortingOption.DISTANCE -> distanceFromCurrentLocation(it)
                        // false sorts before true, so ascending puts viewed jobs first and DESC
                        // puts new jobs first.
                        SortingOption.NEWEST -> it.isNew
                    }
                }
                if (sortingOption.direction == SortingDirection.DESC) compareByDescending(keySelector)
                else compareBy(keySelector)
            }
        return jobs.sortedWith(comparator)
    }

    /**
     * Returns null when there is no last known location; a missing job coordinate is treated as
     * 0.0.
     */
    fun distanceFromCurrentLocation(job: AvailableJobItem): Float? =
            UserUseCase().lastKnownUserLocation?.let {
                appointmentUseCase.getDistanceFromAppointment(
                        it,
                        Location(
                                job.latitude ?: 0.0,
                                job.longitude ?: 0.0
                        )
                )
            }

    private fun markNewJobs(jobsList: List<AvailableJobItem>) {
        val viewedIds = getViewedJobs()
        // A job is new when its id is not in the stored viewed list.
        jobsList.forEach { it.isNew = !viewedIds.contains(it.id) }
        // Keep only the viewed ids that are still offered
        setViewedJobs(getViewedJobs().intersect(jobsList.map { it.id }).toList())
    }

    /**
     * Appends without checking for duplicates; markNewJobs later prunes ids that are no longer
     * offered.
     */
    fun markAvailableJobAsViewd(id: Int) {
        setViewedJobs(getViewedJobs().toMutableList().apply { add(id) })
    }

    fun getAvailableJobsCounter(invalidate: Boolean): Observable<Int> =
            appointmentRepository
                    .getAvailableAppointments(
                            WalkthroughUseCase.isInWalkthroughMode,
                            invalidate
                    )
                    .map {
                        val mappedJobs = it.appointments.map { AvailableJobItem(it) }
                        val availableIds = mappedJobs.map { it.id }
                        // Counts offered ids that have not been viewed: available [4, 7, 9] with
                        // viewed [7] gives 2.
                        availableIds.minus(getViewedJobs()).size
                    }

    /**
     * date holds seconds, so it is multiplied by 1000 for Date and compared by calendar day.
     */
    private fun GetHomescreenResponse.Job.isToday(): Boolean =
        DateUtils.isSameDay(Date(date * 1000L), Date(System.currentTimeMillis()))

    /**
     * An empty list removes the key instead of storing an empty string; [3, 8] is stored as "3,8"
     * via a synchronous commit.
     */
    fun setViewedJobs(value: List<Int>) {
        if (value.isEmpty()) {
            sharedPreferences?.edit()?.remove("last_jobs_ids")?.commit()
            return
        }
        var string = value[0].toString()
        value.drop(1).forEach {
            string = "$string,$it"
        }
        sharedPreferences?.edit()?.putString("last_jobs_ids", string)?.commit()
    }

    /**
     * When the key is missing or the preferences are null, the result is [0]; any piece that is
     * not an integer makes toInt throw NumberFormatException.
     */
    fun getViewedJobs(): List<Int> =
        (sharedPreferences?.getString("last_jobs_ids", "0") ?: "0")
            .split(",")
            .map { it.trim().toInt() }
}
