/*
 * Shows a paged list of availability week summaries and opens a week's detail screen when one is
 * tapped. onViewCreated sets up the toolbar, swipe-to-refresh and adapter, then starts the first
 * load. Every fetch goes through loadData, which asks AvailabilityUseCase for weeks and appends
 * them to the adapter with addItems. When the adapter reports its last item, the next page is
 * requested from that item's weekEnd. Swipe refresh reloads the first page, and onResume
 * re-fetches only the rows on screen once the list holds data.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAvailabilityWeeksListBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.dp
import com.wellevia.lightversion.v2.ui.availability.infoscreens.WeeksListInfoActivity
import com.bridelor.technicians.data.model.entities.AvailabilityWeekSummary
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Calendar

class WeeksListFragment : BaseFragment() {

    private val availabilityUseCase = AvailabilityUseCase()

    lateinit var bindings: FragmentAvailabilityWeeksListBinding

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: WeeksListRecyclerViewAdapter

    /**
     * Inflated with no parent, once per fragment instance, so the same view is reused each time
     * the fragment's view is recreated.
     */
    private val customHeaderView by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_view_loading_footer, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentAvailabilityWeeksListBinding.inflate(inflater, container, false)

        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The same transition object serves as both the enter and the return shared-element
        // transition.
        val sharedElementTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.text_transition)
        sharedElementEnterTransition = sharedElementTransition
        sharedElementReturnTransition = sharedElementTransition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Setup custom toolbar with proper back navigation using findNavController
        val appBar = bindings.appBar
        appBar.onBackBtnClicked = {
            findNavController().popBackStack()
        }
        appBar.onInfoMenuItemClicked = {
            showInfoScreenIfNeeded(true)
        }
        appBar.attachShadowToScroll(bindings.rvWeeks)
        
        setupSwipeRefreshLayout()

        adapter = WeeksListRecyclerViewAdapter(
                object : WeeksListRecyclerViewAdapter.ScrollListener {
                    override fun scrolledToLastItem(item: AvailabilityWeekSummary) {
                        // Pagination: the next page of pageSize weeks starts at the last loaded
                        // week's weekEnd.
                        loadData(item.weekEnd, pageSize)
                    }
                },
                object : WeeksListRecyclerViewAdapter.ClickListener {
                    override fun onWeekClicked(week: AvailabilityWeekSummary) {
                        // If the fragment is no longer attached to a context, the tap does
                        // nothing.
                        startActivity(AvailabilityActivity.startIntent(context ?: return, week.weekStart, week.weekEnd))
                    }
                }
        )

        layoutManager = LinearLayoutManager(context)
        bindings.rvWeeks.layoutManager = layoutManager
        bindings.rvWeeks.adapter = adapter
        // With weeksToLoadInPast at 0, firstDate is the current week and the list is scrolled to
        // index 0 once the first page arrives.
        loadData(firstDate, pageSize, scrollToIndex = weeksToLoadInPast)
        showInfoScreenIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        // The map is empty before the first successful load, so resuming early triggers no
        // request.
        if (adapter.yearsWeeksMap.isNotEmpty())
            refreshVisibleItems()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu so the info action is not added twice.
        menu.clear()
        inflater.inflate(R.menu.menu_availability_weeks_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                showInfoScreenIfNeeded(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Initializes swipe to refresh with the custom header view and reloads the first page on refresh.
     */
    private fun setupSwipeRefreshLayout() {

        // The lazy header outlives view recreation, so it is detached from any old parent first;
        // Android throws when a view with a parent is added to another one.
        (customHeaderView.parent as? ViewGroup)?.removeView(customHeaderView)
        bindings.swipelayout.setCustomHeadview(customHeaderView)

        bindings.swipelayout.setRefreshCompleteTimeout(0)
        bindings.swipelayout.setOnRefreshListener {
            // Refresh reuses the fixed firstDate from construction, so it always reloads the same
            // first page. The new items are passed through addItems like any other page.
            loadData(firstDate, pageSize, scrollToIndex = weeksToLoadInPast)
        }

        // Need to move this to the next message queue iteration
        Handler().post {
            // The header's measured height is read on a later message-loop pass, once it has been
            // measured, rather than inside this setup call.
            bindings.swipelayout?.setTriggerDistance(customHeaderView.measuredHeight.dp)
        }
    }

    /**
     * Fetches a list of items per given limit starting from the provided date
     */
    private fun loadData(startDate: Calendar, limit: Int, keepScrollPosition: Boolean = false, scrollToIndex: Int? = null) {
        // The schedulers and error handling get weak references to this fragment, so the stream
        // does not keep it reachable.
        availabilityUseCase
                .getAvailabilityWeeks(startDate, limit)
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(handleError(WeakReference<ErrorViewer>(this), "Availability could not be loaded from server"))
                .subscribe({ weeks: List<AvailabilityWeekSummary> ->//Success

                    bindings.swipelayout.refreshComplete()

                    val oldItemCount = adapter.itemCount

                    adapter.addItems(weeks)

                    if (keepScrollPosition)
                        layoutManager.scrollToPositionWithOffset(adapter.itemCount - oldItemCount + 1, 0)

                    // Scroll to provided zero based item index at first call
                    if (scrollToIndex != null) {
                        // Posted so the adapter's new items are applied before the scroll.
                        // getAbsolutePosition turns the zero-based week index into an adapter
                        // position.
                        Handler().post {
                            layoutManager.scrollToPositionWithOffset(adapter.getAbsolutePosition(0, scrollToIndex), 0)
                        }
                    }
                }, {
                    // Errors are only logged here; any user-facing message comes from the
                    // handleError transformer above.
                    bindings.swipelayout.refreshComplete()
                    Timber.e(it)
                } /*//Error*/)
    }

    private fun refreshVisibleItems() {
        // Example: if rows 3 to 7 are visible, itemCount is 7 - 3 + 1 = 5. The request then
        // fetches 5 weeks starting at row 3's weekStart.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val itemCount = layoutManager.findLastVisibleItemPosition() - firstVisiblePosition + 1

        // Stops when no item exists at the first visible position, for example when nothing is
        // laid out yet.
        val referenceItem = adapter.getItemAtIndex(firstVisiblePosition) ?: return

        loadData(referenceItem.weekStart, itemCount)
    }

    private fun showInfoScreenIfNeeded(force: Boolean = false) {
        // Opens the info screen when the stored flag is false, or whenever force is true, as from
        // the toolbar or menu.
        if (!SharedPrefsRepository.getDisplayedAvailabilityWeeksListInfoScreen() || force) {

            startActivity(WeeksListInfoActivity.startIntent(context ?: return))
            // Slides the info activity in from the bottom and gives the outgoing screen no
            // animation.
            activity?.overridePendingTransition(R.anim.enter_from_bottom, R.anim.no_animation)
        }
    }

    /**
     * Property initializers run in declaration order when the fragment is constructed. This value
     * is therefore set before firstDate reads it, even though both appear after the methods.
     */
    private var weeksToLoadInPast = 0
    private val pageSize = 15

    /**
     * Computed once per fragment instance, so reloads keep using the date from when the fragment
     * was created.
     */
    private val firstDate = Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -weeksToLoadInPast) }
}
