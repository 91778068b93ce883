/*
 * Backs the appointment search screen. It holds a date window, one "search by" filter and a list
 * of extra filters. loadAppointments fetches appointments for the window and builds the extra
 * filters on the first successful load. filterAppointments then runs the search-by filter and
 * every extra filter over the fetched list and posts the result. The Compose state fields drive
 * the search button, the filter button and its tint, the loading flag and the empty-results flag.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.ui.compose.TextfieldViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.filters.FreeTextFilter
import com.bridelor.technicians.domain.filters.OptionsFilter
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.FiltersUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.validators.MinLengthValidator
import timber.log.Timber
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Date

class AppointmentSearchViewModel : BaseViewModel() {

    /**
     * Null until the first successful load, so filterAppointments does nothing before then.
     */
    private var allAppointments: List<Appointment>? = null

    val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")

    val appointmentUseCase: AppointmentUseCase = AppointmentUseCase()

    /**
     * Default window: if today falls in month M, it runs from the first day of M−6 to the last day
     * of M+1.
     */
    var minSearchDate: LocalDate =
        LocalDate.now().minusMonths(6).with(TemporalAdjusters.firstDayOfMonth())
    var maxSearchDate: LocalDate =
        LocalDate.now().plusMonths(1).with(TemporalAdjusters.lastDayOfMonth())

    var searchStartDate: LocalDate by mutableStateOf(minSearchDate)
    var searchEndDate: LocalDate by mutableStateOf(maxSearchDate)

    val filtersUseCase = FiltersUseCase()

    var filters: SnapshotStateList<Filter<Appointment, Filter<*, *>>> = mutableStateListOf()



    @Suppress("UNCHECKED_CAST")
    val searchByFilters: List<Filter<Appointment, Filter<*, *>>> by lazy {
        filtersUseCase.getAppointmentsSearchByFilters() as List<Filter<Appointment, Filter<*, *>>>
    }

    var searchFieldViewModel: TextfieldViewModel? by mutableStateOf(null)

    /**
     * Evaluating this initializer calls first() on searchByFilters, which throws if that list is
     * empty.
     */
    var selectedSearchByFilter: Filter<Appointment, Filter<*, *>> by mutableStateOf(
        searchByFilters.first()
    )
        private set

    var searchButtonVisible: Boolean by mutableStateOf(false)
    var filterButtonVisible: Boolean by mutableStateOf(false)

    val filteredAppointments = MutableLiveData<List<Appointment>>()

    var isLoading: Boolean by mutableStateOf(false)

    var emptyResults: Boolean by mutableStateOf(false)

    var filterButtonTintColor: Color? by mutableStateOf(null)


    init {
        // The property initializer only stores the filter, so this call also builds the text field
        // and sets the search button state.
        selectedSearchByFilter(searchByFilters.first())
    }

    fun selectedSearchByFilter(filter: Filter<Appointment, Filter<*, *>>) {
        selectedSearchByFilter = filter
        // Only free-text filters get an input field. Other filters leave it null.
        searchFieldViewModel = if (selectedSearchByFilter is FreeTextFilter) {
            TextfieldViewModel().apply {
                placeholder = filter.title + " here..."
                validators = listOf(MinLengthValidator(2, "Minimum 2 characters are expected"))
            }
        } else {
            null
        }

        // Switching filters drops results produced by the previous filter.
        clearFilteredAppointments()

        refreshSearchButtonVisibility()

    }

    fun onSearchQueryChanged() {
        (selectedSearchByFilter as? FreeTextFilter)?.query = searchFieldViewModel?.text
        refreshSearchButtonVisibility()
    }

    /**
     * The filters are reset in place and then re-added, so the state list reports a change even
     * though its elements are the same objects.
     */
    fun clearAllFilters() {
        val updatedFilters = filters.toList()
        updatedFilters.forEach { it.clear() }
        filters.clear()
        filters.addAll(updatedFilters)
        onFiltersChanged()
    }

    fun loadAppointments() {
        val startOfTheDay = searchStartDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
        // Both ends of the window use the start of their day.
        val endOfTheDay = searchEndDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
        isLoading = true
        appointmentUseCase.getAppointments(
            Date.from(startOfTheDay),
            Date.from(endOfTheDay),
            false,
            true
        ).applySchedulers(this).subscribe(
            {
                allAppointments = it.first
                refreshFilterButton()
                @Suppress("UNCHECKED_CAST")
                if (filters.isEmpty())
                    filters.addAll(filtersUseCase.getAppointmentsFilters(it.first) as List<Filter<Appointment, Filter<*, *>>>)
                filterAppointments()
                isLoading = false
            },
            {
                Timber.e(it)
                isLoading = false
            }
        )
    }

    /**
     * Removing and re-inserting the filter at its old index makes the state list register a change
     * after the filter was mutated in place.
     */
    fun onFiltersChanged(changedFilter: Filter<Appointment, Filter<*, *>>? = null) {
        if (changedFilter != null) {
            filters.indexOf(changedFilter).also { index ->
                filters.remove(changedFilter)
                filters.add(index, changedFilter)
            }
        }

        filterAppointments()
        refreshFilterButton()
    }

    /**
     * The search-by filter runs first, then each extra filter in list order, and each one narrows
     * the previous result. A filter whose hasValue is null still runs. A filter with no callback
     * empties the result.
     */
    fun filterAppointments() {
        allAppointments?.toList()?.let { appointments ->
            var filteredList = appointments

            val allFilters = mutableListOf<Filter<Appointment, Filter<*, *>>>()
            allFilters.add(selectedSearchByFilter)
            allFilters.addAll(filters.toList())

            allFilters.forEach { filter ->
                if(filter.hasValue != false) {
                    filteredList = filter.filterCallback?.invoke(filteredList, filter) ?: listOf()
                }
            }

            filteredAppointments.postValue(filteredList)

            // Set only after a real filter pass, so the empty state is not shown before data
            // exists.
            emptyResults = filteredList.isEmpty()
        }
    }

    /**
     * Clearing sets emptyResults to false, so a cleared list is not reported as "no results".
     */
    fun clearFilteredAppointments() {
        filteredAppointments.postValue(listOf())
        emptyResults = false
    }

    fun refreshSearchButtonVisibility() {
        // The button is visible only when hasValue is true. A null hasValue keeps it hidden.
        searchButtonVisible = selectedSearchByFilter.hasValue == true
    }

    fun refreshFilterButton() {
        filterButtonVisible = allAppointments?.isNotEmpty() == true
        // The tint marks that at least one extra filter has a value.
        filterButtonTintColor = if (anyFilterSelected) Color(0xFFE56F66) else null
    }

    val anyFilterSelected: Boolean
        get() {
            return if (filters.isEmpty()) {
                false
            } else {
                filters.any {
                    it.hasValue == true
                }
            }
        }

    /**
     * Builds one "title: value" line per filter. Filters whose hasValue is false are skipped, but
     * a null hasValue is kept. Filters that are neither free-text nor options get an empty value.
     */
    fun filtersString(filters: List<Filter<*, *>>): String {
        val filterList = mutableListOf<String>()
        for(filter in filters){
            if(filter.hasValue == false) continue
            val value = when(filter){
                is FreeTextFilter -> filter.query
                is OptionsFilter -> filter.selectedOptions.joinToString(", ")
                else -> ""
            }
            filterList.add("${filter.title}: $value")
        }
        return filterList.joinToString("\n")
    }
}
