/*
 * Shows the available-jobs screen, switching between a recycler list and a child map fragment
 * according to the screen state held in the activity-scoped AvailableJobsViewModel. The view
 * model's LiveData drives the screen: the filtered jobs refill the adapter, the loading flag
 * toggles the loader, and the unfiltered jobs trigger an app-widget refresh. Compose views host
 * the filter bar, the filter dialogs and the empty state, and each reads and writes view model
 * fields. Jobs load on every resume and then every 10 minutes until pause, and each resume also
 * checks whether to overlay the suspension child fragment.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailableJobsFragBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.local_parts.MarginItemDecoration
import com.wellevia.lightversion.v2.extensions.setGone
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.mapview.AvailableJobsMapViewFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.suspend.Suspend2Fragmnet
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.wellevia.lightversion.v2.widgets.availablejobs.AvailableJobsAppWidgetHelper
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticSetScreen
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.empty_states.EmptyView
import com.wellevia.lightversion.v2.ui.compose.PulsColors

class AvailableJobsFragment : BaseAvailableJobsFragment() {

    /**
     * Created on the first switch to map mode and then kept, so later switches only toggle the
     * container's visibility instead of adding another fragment.
     */
    private var mapFragment: AvailableJobsMapViewFragment? = null

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with the
     * Compose filter views that receive it.
     */
    internal val viewModel: AvailableJobsViewModel by activityViewModels()
    private val userUseCase by lazy { UserUseCase() }

    private val jobsAdapter by lazy { AvailableJobsAdapter(this.onItemClick) }

    /**
     * Holds the periodic reload timer; it is created in onResume and disposed in onPause, so it
     * only ticks while the fragment is resumed.
     */
    var disposable: Disposable? = null

    lateinit var bindings: AvailableJobsFragBinding
    /**
     * The base class's actionsDuringViewCreation receives the root before it is returned, so the
     * binding is already assigned when that runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = AvailableJobsFragBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(bindings.rvAvailableJobs) {
            adapter = jobsAdapter
            layoutManager = LinearLayoutManager(context)
        }

        bindings.appBar.attachShadowToScroll(bindings.rvAvailableJobs)
        bindings.swipeLayout.setOnRefreshListener {
            // A pull-to-refresh reloads past the cache and keeps the current scroll position.
            viewModel.loadAvailableJobs(invalidateCache = true)

            analyticsLogEvent(AnalyticsEvent.AVAILABLE_JOBS_PULL_DOWN_TO_REFRESH)
        }

        // Every emission re-runs the map or list branch, so the button visibility and the
        // analytics screen name are set again even when the state has not changed.
        viewModel.selectedScreenState.observe(viewLifecycleOwner) { state ->
            if (state == AvailableJobsViewModel.ScreenState.MAP) {
                showMapFragment()
            } else {
                hideMapFragment()
            }

            bindings.emptyView.showIf { state == AvailableJobsViewModel.ScreenState.MAP }
        }

        viewModel.showFiltersBar.observe(viewLifecycleOwner) {
            bindings.filtersView.showIf { it }
        }


        bindings.rvAvailableJobs.addItemDecoration(MarginItemDecoration(10.getPx(), false))

        bindings.rvAvailableJobs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (hasScrolledDown.not() && dy > 0) {
                    hasScrolledDown = true
                }
            }
        })

        // postValue delivers the change on a later main-thread pass, and the selectedScreenState
        // observer above then does the actual switching.
        bindings.btnMapView.setOnClickListener {
            viewModel.selectedScreenState.postValue(AvailableJobsViewModel.ScreenState.MAP)
        }

        bindings.btnListView.setOnClickListener {
            viewModel.selectedScreenState.postValue(AvailableJobsViewModel.ScreenState.LIST)
        }

        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches, so it follows the fragment's view lifecycle.
        bindings.filtersView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bindings.filtersView.setContent {
            FiltersBar(viewModel)
        }

        bindings.alertView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Each flag is checked on its own, so more than one FilterView can be composed at once;
        // each dismiss callback clears only its own flag.
        bindings.alertView.setContent {
            PulsTheme {

                if (viewModel.jobsFilterState) {
                    FilterView("Jobs", { viewModel.jobsFilterState = false }) {
                        JobsFilterView(viewModel)
                    }
                }

                if (viewModel.datesFilterState) {
                    FilterView("Dates", { viewModel.datesFilterState = false }) {
                        DatesFilterView(viewModel)
                    }
                }

                if (viewModel.sortState) {
                    FilterView("Sort", { viewModel.sortState = false }) {
                        SortFilterView(viewModel)
                    }
                }
            }
        }

        bindings.emptyView.setContent {
            // With EmptyState.NONE nothing is composed here. The first callback acts on the
            // current state: NO_JOBS reloads with the loader,
            // PROFILE_SUGGESTIONS switches the home tab to the profile, and any other state does
            // nothing.
            if (viewModel.emptyScreenState != AvailableJobsViewModel.EmptyState.NONE) {
                NoJobsView(viewModel, {
                    when (viewModel.emptyScreenState) {
                        AvailableJobsViewModel.EmptyState.NO_JOBS -> {
                            viewModel.loadAvailableJobs(showLoader = true, invalidateCache = true)
                        }
                        AvailableJobsViewModel.EmptyState.PROFILE_SUGGESTIONS -> {
                            val activity = (activity as? TabHomeActivity)
                            activity?.binding?.bnvTabContainer?.selectedItemId =
                                R.id.profile_v2_frag_nav
                        }
                        else -> {}
                    }
                }, {
                    // The second callback runs when the view is tapped; clearing
                    // emptyStateCollapsed reaches EmptyView as hideAnimation = false, so the
                    // animation shows again.
                    viewModel.emptyStateCollapsed = false
                })
            }

        }

        // Only the filtered list drives the adapter, while every emission of the unfiltered list
        // refreshes all app widgets.
        viewModel.filteredAvailableJobs.observe(viewLifecycleOwner) { refreshData() }
        viewModel.isLoading.observe(viewLifecycleOwner) { bindings.pbLoader.showIf { it } }
        viewModel.availableJobs.observe(viewLifecycleOwner) {
            AvailableJobsAppWidgetHelper.updateAllAppointmentsAppWidget(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()

        // Loads at once, because the interval below only emits its first tick after 10 minutes.
        viewModel.loadAvailableJobs()
        // Reload the available jobs every 10 minutes while the screen is resumed
        disposable = Observable.interval(10L, 10L, TimeUnit.MINUTES)
            .applySchedulers(this)
            .doOnDispose { Timber.d("timer disposed") }
            .subscribe() {
                Timber.d("timer ticked: $it")
                viewModel.loadAvailableJobs()
            }

        // Runs on every resume, so a change in the stored user's status is picked up when the user
        // returns to this screen.
        showSuspendViewIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        // onResume assigns a new timer each time, and disposing here keeps two timers from running
        // together.
        disposable?.dispose()
    }


    /**
     * Set to true on the first downward scroll (dy > 0) and never reset within this class.
     */
    var hasScrolledDown = false

    /**
     * Reads the LiveData's current value. A null or empty list gives hasAvailableJobs = false,
     * which hides the list and shows noJobsGroup; a list of 3 jobs gives true, which does the
     * reverse.
     */
    private fun refreshData() {
        val jobsList = viewModel.filteredAvailableJobs.value
        jobsList.isNullOrEmpty().not().let {
            availableJobsUiUpdate(it)
        }

        // The user is set before submitList, so rows bound for the new list see the current user.
        jobsAdapter.user = viewModel.currentUser
        jobsAdapter.submitList(jobsList)
        bindings.pbLoader.setGone(true)
        // Stops the spinner started by pull-to-refresh, since every reload result ends up here.
        bindings.swipeLayout.isRefreshing = false
        bindings.rvAvailableJobs.scrollTo(0, 0)
        // Shown in map mode only. Checks the unfiltered availableJobs rather than the filtered list,
        // so the button stays visible when filters remove every job.
        bindings.btnListView.showIf { viewModel.selectedScreenState.value == AvailableJobsViewModel.ScreenState.MAP && viewModel.availableJobs.value.isNullOrEmpty().not() }
    }

    /**
     * The two views are set as opposites, so exactly one of the list and noJobsGroup is visible.
     */
    private fun availableJobsUiUpdate(hasAvailableJobs: Boolean) {
        bindings.rvAvailableJobs.setGone(hasAvailableJobs.not())
        bindings.noJobsGroup.setGone(hasAvailableJobs)
    }


    /**
     * Reads the user through a new UserUseCase instead of the userUseCase field. Only a suspension
     * whose reasons include AppointmentsNotClosed shows the overlay; any other status or reason
     * hides the container.
     */
    fun showSuspendViewIfNeeded() {
        val user = UserUseCase().currentUser
        if (
            user != null &&
            user.status == User.Status.SUSPENDED &&
            user.statusReasons!!.contains(User.StatusReason.AppointmentsNotClosed.id)
            ) {
                // replace rather than add, so repeated resumes leave one Suspend2Fragmnet in the
                // container instead of stacking copies.
                childFragmentManager.apply {
                    beginTransaction()
                        .replace(
                            R.id.fragmentContainer,
                            Suspend2Fragmnet()
                        )
                        .commit()
                }

            bindings.fragmentContainer.show()
        } else
            bindings.fragmentContainer.hide()

    }

    /**
     * The map fragment is added only when the field is null, and the analytics screen name is set
     * on every call.
     */
    private fun showMapFragment() {
        if (mapFragment == null) {
            mapFragment = AvailableJobsMapViewFragment()
            childFragmentManager.beginTransaction()
                .add(
                    R.id.mapFragmentContainer,
                    mapFragment!!
                )
                .commit()
        }
        bindings.mapFragmentContainer.show()
        bindings.btnMapView.hide()
        bindings.btnListView.show()
        analyticSetScreen(requireActivity(), "AVAILABLE_JOBS_MAP_VIEW")
    }

    /**
     * Only hides the container and leaves the map fragment added, so switching back to map mode
     * reuses it.
     */
    private fun hideMapFragment() {
        bindings.mapFragmentContainer.hide()
        bindings.btnMapView.show()
        bindings.btnListView.hide()
        analyticSetScreen(requireActivity(), "AVAILABLE_JOBS_LIST_VIEW")
    }

}

/**
 * Renders the empty-state card for the current EmptyState. Each size change posts the card's
 * height in dp to viewModel.noJobsViewHeight; for example, 600 px at density 2.0 posts 300.dp.
 */
@Composable
fun NoJobsView(
    viewModel: AvailableJobsViewModel,
    onButtonClick: () -> Unit,
    onViewClick: () -> Unit
) {
    val shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .background(Color.White, shape)
            .border(1.dp, PulsColors.separatorGray, shape)
            .onSizeChanged { size ->
                viewModel.noJobsViewHeight.postValue(with(density) { size.height.toDp() })
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Only NO_JOBS, PROFILE_SUGGESTIONS and SUSPENDED put content in the box. SUSPENDED passes
        // no button label and no onButtonClick, so there the first callback is unused, and any
        // other state leaves only the bordered box.
        when (viewModel.emptyScreenState) {
            AvailableJobsViewModel.EmptyState.NO_JOBS -> EmptyView(
                title = "There are no new jobs currently available",
                description = "Make sure you\u2019re enabled for push notifications so you\u2019ll be alerted once a new job is available",
                buttonLabel = "Refresh list",
                animationFile = "no_jobs_push_disabled.json",
                hideAnimation = viewModel.emptyStateCollapsed,
                onButtonClick = onButtonClick,
                onViewClicked = onViewClick
            )
            AvailableJobsViewModel.EmptyState.PROFILE_SUGGESTIONS -> EmptyView(
                title = "There are no new jobs currently available",
                description = "To ensure you're the first to see jobs, enable push notifications & keep your profile updated",
                buttonLabel = "See profile suggestions",
                animationFile = "no_jobs_details_missing.json",
                hideAnimation = viewModel.emptyStateCollapsed,
                onButtonClick = onButtonClick,
                onViewClicked = onViewClick
            )
            AvailableJobsViewModel.EmptyState.SUSPENDED -> EmptyView(
                title = "You are suspended",
                description = "Sadly, you are unable to claim new jobs. A tech engagement manager will reach out with next steps ",
                buttonLabel = null,
                animationFile = "no_jobs_suspended.json",
                hideAnimation = viewModel.emptyStateCollapsed,
                onViewClicked = onViewClick)
            else -> {}
        }

    }

}
