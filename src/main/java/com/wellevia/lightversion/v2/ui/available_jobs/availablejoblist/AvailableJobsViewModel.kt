/*
 * Loads the open jobs and the technician's upcoming appointments, groups the open jobs by calendar
 * day, and exposes filtered, sorted lists and screen state to Compose and LiveData observers. A
 * load fetches the user, then the jobs, and rebuilds the day map. It then extends the selected
 * days and runs the available-job filter, the assigned-job filter and the empty-state check in
 * that order. Date toggles, sort changes and the assigned-jobs switch rerun the filters on data
 * already loaded. Matching websocket events received through EventBus force a reload that bypasses
 * the cache. The EventBus registration and the forever observer set up in init are both released
 * in onCleared.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.ui.extentions.getSharedPreferences
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.SortingOption
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.HomescreenUsecase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Date

class AvailableJobsViewModel : BaseViewModel() {
    /**
     * Reset to NONE at the start of every load and set again only once profile suggestions arrive,
     * so the empty screen stays hidden while a load is running.
     */
    var emptyScreenState by mutableStateOf(EmptyState.NONE)
    var emptyStateCollapsed by mutableStateOf(false)
    var showFiltersBar: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Restores the last saved view by enum name. Walkthrough mode, or a saved name that matches no
     * value, falls back to MAP: a saved "LIST" outside walkthrough gives LIST, while an unknown
     * name gives MAP.
     */
    val selectedScreenState: MutableLiveData<ScreenState> by lazy {
        val selectedAvailableJobsScreenState =
            SharedPrefsRepository.getSelectedAvailableJobsScreenState()

        val screenStates = ScreenState.values()
        val selectedState = screenStates.firstOrNull { it.name == selectedAvailableJobsScreenState }

        val defaultState =
            if (WalkthroughUseCase.isInWalkthroughMode || selectedState == null) ScreenState.MAP else selectedState

        return@lazy MutableLiveData(defaultState)
    }

    enum class ScreenState {
        LIST, MAP
    }

    /**
     * Saves every new screen state, including the forced MAP for an empty result, so the next
     * launch reopens the same view. It is attached with observeForever, so it must be removed in
     * onCleared.
     */
    private val selectedStateObserver = Observer<ScreenState> {
        SharedPrefsRepository.setSelectedAvailableJobsScreenState(it.name)
    }

    enum class EmptyState {
        NONE, NO_JOBS, PROFILE_SUGGESTIONS, SUSPENDED
    }

    val availableJobs = MutableLiveData<List<AvailableJobItem>>()
    val filteredAvailableJobs = MutableLiveData<List<AvailableJobItem>>()
    /**
     * Keys are job and timeslot dates with the time removed, so each key stands for a whole day.
     * Compose only sees a new map being assigned, not changes inside the map, so each load assigns
     * a fresh map.
     */
    var availableJobsByDate by mutableStateOf<MutableMap<Date, List<AvailableJobItem>>>(
        mutableMapOf()
    )
    /**
     * Unfiltered appointments from the latest load. filterAssignedJobs derives the public list
     * from this.
     */
    private val assignedJobs = MutableLiveData<List<Appointment>>()
    val filteredAssignedJobs = MutableLiveData<List<Appointment>>()
    val noJobsViewHeight = MutableLiveData(0.dp)

    /**
     * Days currently shown. Matching uses Date equality, which compares milliseconds, so dates
     * passed in must be day keys taken from availableJobsByDate.
     */
    val selestedVisibleDates = mutableStateListOf<Date>()
    var selectedSortingOption by mutableStateOf(SortingOption.NEWEST)

    val selectedJob = MutableLiveData<AvailableJobItem>()
    var jobsFilterState by mutableStateOf(false)
    var datesFilterState by mutableStateOf(false)
    var sortState by mutableStateOf(false)
    var hideAssignedJobs by mutableStateOf(false)

    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val userUseCase = UserUseCase()
    private val homescreenUsecase by lazy { HomescreenUsecase(getSharedPreferences(SaversApplication.getAppContext())) }
    var currentUser: User? = null

    val appointmentUseCase = AppointmentUseCase()

    init {
        loadAvailableJobs()
        loadAssignedJobs()
        EventBus.getDefault().register(this)

        val selectedAvailableJobsScreenSorting =
            SharedPrefsRepository.getSelectedAvailableJobsScreenSorting()

        val sortingOptions = SortingOption.values()
        // A saved sorting name is applied only if it matches a SortingOption; otherwise NEWEST
        // stays.
        val selectedSortingOption = sortingOptions.firstOrNull {
            it.name == selectedAvailableJobsScreenSorting
        }

        if (selectedSortingOption != null) {
            this.selectedSortingOption = selectedSortingOption
        }

        selectedScreenState.observeForever(selectedStateObserver)
    }

    /**
     * Requests appointments from the current moment onward. Only the first element of the result
     * is used. It is stored raw and mirrored to the filtered list unless assigned jobs are hidden.
     */
    private fun loadAssignedJobs(invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false) {
        val currentDate = Date()

        appointmentUseCase.getAppointments(
            dateOffset = currentDate,
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        ).applySchedulers(this).subscribe(
            { allData ->
                assignedJobs.postValue(allData.first)
                if (!hideAssignedJobs) {
                    filteredAssignedJobs.postValue(allData.first)
                }
            }, { error ->
                Timber.e(error)
            }
        )
    }

    /**
     * Caches the user in currentUser before requesting jobs with the sorting option that is
     * current when the user arrives. On error only the loader is cleared, so the lists keep their
     * previous contents.
     */
    fun loadAvailableJobs(
        invalidateCache: Boolean = false, showLoader: Boolean = true
    ) {
        isLoading.postValue(showLoader)
        emptyScreenState = EmptyState.NONE
        userUseCase.getUser().doOnNext {
            currentUser = it
        }.flatMap {
            homescreenUsecase.getOnlyAvailableJobs(
                invalidateCache = invalidateCache, selectedSortingOption = selectedSortingOption
            )
        }.applySchedulers(this).subscribe(
            { jobs ->
                isLoading.postValue(false)
                availableJobs.postValue(jobs)

                // An empty result switches to the map view. The selectedScreenState observer then
                // saves MAP as the preferred view.
                if (jobs.isEmpty()) {
                    // no available jobs, open map screen
                    selectedScreenState.value = ScreenState.MAP
                    com.bridelor.technicians.domain.analytics.analyticsLogEvent(com.bridelor.technicians.domain.analytics.AnalyticsEvent.NEW_TECHNICIAN_SAW_ZERO_AVAILABLE_JOBS)
                }

                // Show the filters bar only when there is more than one job
                showFiltersBar.postValue(jobs.size > 1)

                // A new map is assigned to availableJobsByDate so Compose is notified, and it is
                // filled here before the next frame reads it.
                val previousDates = availableJobsByDate.keys.toSet()
                availableJobsByDate = mutableMapOf()
                // Each job is filed under its own day and under the day of every timeslot, and the
                // id check keeps a job from appearing twice on one day. For example, a job on
                // Monday 10:00 with timeslots on Monday 15:00 and Tuesday 09:00 gives Monday [job]
                // and Tuesday [job].
                jobs.forEach { job ->
                    val date = job.date!!.cloneCal().apply { removeTime() }

                    val currentList = availableJobsByDate[date.time]?.toMutableList() ?: mutableListOf()
                    if (currentList.none { it.id == job.id }) currentList.add(job)

                    availableJobsByDate[date.time] = currentList

                    job.timeslots?.forEach {
                        val date = it.date!!.cloneCal().apply { removeTime() }

                        val currentList = availableJobsByDate[date.time]?.toMutableList() ?: mutableListOf()
                        if (currentList.none { it.id == job.id }) currentList.add(job)

                        availableJobsByDate[date.time] = currentList
                    }
                }

                // At the start all dates are selected
                if (selestedVisibleDates.isEmpty()) selestedVisibleDates.addAll(availableJobsByDate.keys)
                else selestedVisibleDates.addAll(availableJobsByDate.keys - previousDates)
                // On later loads only days absent from the previous map are added, so days the
                // user deselected stay deselected. Days that disappeared stay in the selection but
                // match nothing.
                filterAvailableJobs()
                filterAssignedJobs()
                determineEmptyScreenState()
            },
            { error ->
                isLoading.postValue(false)
                Timber.e(error)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        selectedScreenState.removeObserver(selectedStateObserver)
    }

    /**
     * Delivered on the main thread. The listed payload types, matched case-insensitively, reload
     * with the cache invalidated and the loader shown; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        Timber.d("event intercepted: ${event.message.payloadDataType}")
        when (event.message.payloadDataType.lowercase()) {
            "job_assign" -> loadAvailableJobs(true)
            "job_open" -> loadAvailableJobs(true)
            "job_update" -> loadAvailableJobs(
                true
            )
            "technician_update" -> loadAvailableJobs(
                true
            )
            "homescreen" -> loadAvailableJobs(
                true
            )
        }
    }

    /**
     * visible = false hides assigned jobs; true restores the full stored list.
     */
    fun assignedJobsVisibility(visible: Boolean) {
        hideAssignedJobs = !visible
        filterAssignedJobs()

        com.bridelor.technicians.domain.analytics.analyticsLogEvent(
            com.bridelor.technicians.domain.analytics.AnalyticsEvent.AVAILABLE_JOBS_FILTER_CHANGED,
            bundleOf("filter" to "jobs")
        )
    }

    /**
     * Selected days and sorting do not affect this list. It is either empty, when hidden, or the
     * whole stored list, with an empty list if nothing has loaded yet.
     */
    fun filterAssignedJobs() {
        val assignedJobs = assignedJobs.value

        if (hideAssignedJobs) {
            filteredAssignedJobs.postValue(listOf())
            return
        }

        filteredAssignedJobs.postValue(assignedJobs ?: listOf())
    }

    fun sortAssignedJobs() {

    }

    /**
     * Adds the day if it is absent and removes it if present, then refilters with the new
     * selection.
     */
    fun toggleVisibleDate(date: Date) {
        if (selestedVisibleDates.contains(date)) {
            selestedVisibleDates.remove(date)
        } else {
            selestedVisibleDates.add(date)
        }

        // update available and assigned job filters
        filterAvailableJobs()
        filterAssignedJobs()

        com.bridelor.technicians.domain.analytics.analyticsLogEvent(
            com.bridelor.technicians.domain.analytics.AnalyticsEvent.AVAILABLE_JOBS_FILTER_CHANGED,
            bundleOf("filter" to "date")
        )
    }

    fun isDateSelected(date: Date): Boolean {
        return selestedVisibleDates.contains(date)
    }

    /**
     * Collects jobs from the selected days in selection order and keeps one copy of a job listed
     * on several days. The use case then sorts the result. The first sorted job becomes
     * selectedJob; an empty result leaves the previous selectedJob in place.
     */
    fun filterAvailableJobs() {
        val jobsByVisibleDates = mutableStateListOf<AvailableJobItem>()

        selestedVisibleDates.forEach {
            availableJobsByDate[it]?.forEach { job ->
                if (!jobsByVisibleDates.contains(job)) {
                    jobsByVisibleDates.add(job)
                }
            }
        }

        val sortedList = homescreenUsecase.sortAvailableJobs(
            jobs = jobsByVisibleDates, sortingOption = selectedSortingOption
        )

        sortedList.firstOrNull()?.let { selectedJob.value = it }
        filteredAvailableJobs.postValue(sortedList)
    }

    /**
     * Resets the selection to exactly the days in the current map, dropping stale days left from
     * earlier loads.
     */
    fun makeAllDatesVisible() {
        selestedVisibleDates.clear()
        selestedVisibleDates.addAll(availableJobsByDate.keys)
        filterAvailableJobs()
        filterAssignedJobs()

        com.bridelor.technicians.domain.analytics.analyticsLogEvent(
            com.bridelor.technicians.domain.analytics.AnalyticsEvent.AVAILABLE_JOBS_FILTER_CHANGED,
            bundleOf("filter" to "date")
        )
    }

    /**
     * Re-sorts only the jobs already loaded and saves the option's name so init can restore it.
     * The analytics value is the option's lowercased title.
     */
    fun saveSelectedSortingOption(option: SortingOption) {
        selectedSortingOption = option
        filterAvailableJobs()

        SharedPrefsRepository.setSelectedAvailableJobsScreenSorting(option.name)

        com.bridelor.technicians.domain.analytics.analyticsLogEvent(
            com.bridelor.technicians.domain.analytics.AnalyticsEvent.AVAILABLE_JOBS_FILTER_CHANGED,
            bundleOf("filter" to selectedSortingOption.title.lowercase())
        )
    }

    /**
     * Precedence: any available job gives NONE; otherwise a suspended user gives SUSPENDED, then
     * non-empty suggestions give PROFILE_SUGGESTIONS, else NO_JOBS. Suspension is read from
     * userUseCase.currentUser, not from this view model's currentUser.
     */
    private fun determineEmptyScreenState() {
        this.userUseCase.profileSuggestions.applySchedulers(this).subscribe(
            { suggestions ->
                emptyScreenState = if (availableJobs.value?.isNotEmpty() == true) {
                    EmptyState.NONE
                } else if (this.userUseCase.currentUser?.suspended == true) {
                    EmptyState.SUSPENDED
                } else if (suggestions.isNotEmpty()) {
                    EmptyState.PROFILE_SUGGESTIONS
                } else if (availableJobs.value.isNullOrEmpty()) {
                    EmptyState.NO_JOBS
                } else {
                    EmptyState.NONE
                }
            }, { error ->
                Timber.e(error)
            }
        )
    }
}
