/*
 * Holds the schedule screen's shared UI state as LiveData: the selected date, the current view
 * mode, two button flags and the chosen filters. The filter list drives both the filter button's
 * tint and filteredAppointments, which rebuilds a filtered copy of a caller-supplied appointment
 * list whenever that list or the filter list changes.
 */
package com.wellevia.lightversion.v2.ui.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import java.util.Calendar
import java.util.TimeZone

class ScheduleViewModel : ViewModel() {

    val scheduleUseCase = ScheduleUseCase()

    /**
     * Starts at the current moment in the default time zone, with Monday set as the first day of
     * the week.
     */
    val sharedDate by lazy {
        MutableLiveData<Calendar>().apply {
            val cal = Calendar.getInstance(TimeZone.getDefault())
            cal.firstDayOfWeek = Calendar.MONDAY
            value = cal
        }
    }

    val scheduleState by lazy {
        MutableLiveData<ScheduleState>().apply {
            value = ScheduleState.DAY
        }
    }

    val filterButtonAction = MutableLiveData<Boolean>().apply {
        value = false
    }

    val nowButtonAction = MutableLiveData<Boolean>().apply {
        value = false
    }

    val selectedFilters = MutableLiveData<List<Filter<Appointment, Filter<*, *>>>?>(null)

    val filterButtonTintColor = selectedFilters.map {
        if (filtersHasValues == true) R.color.pulsBlue else R.color.almost_black
    }

    /**
     * Null when no filter list is set, and true only if some filter reports hasValue true; the
     * tint check treats null as false.
     */
    val filtersHasValues: Boolean?
        get() = selectedFilters.value?.any { it.hasValue == true }

    /**
     * Each call builds a new mediator. Filters run in list order, each receiving the previous
     * result, and those with hasValue false are skipped. For example, with filters A(true),
     * B(false) and C(null), A runs and then C runs on A's output. If the source list has no value
     * and no filter applies, null is posted. postValue delivers the result asynchronously.
     */
    fun filteredAppointments(originalAppts: LiveData<List<Appointment>>) =
        MediatorLiveData<List<Appointment>>().apply {
            fun filterAppointments() {
                var appointments = originalAppts.value?.toList()
                selectedFilters.value?.toList()?.forEach {
                    // Filters whose value state is unknown are applied as well
                    if (it.hasValue != false) {
                        appointments = it.filterCallback?.let { filterCallback ->
                            filterCallback(
                                appointments.orEmpty(),
                                it
                            )
                        }
                    }
                }
                postValue(appointments)
            }
            addSource(selectedFilters) {
                filterAppointments()
            }
            addSource(originalAppts) {
                filterAppointments()
            }
        }

}
