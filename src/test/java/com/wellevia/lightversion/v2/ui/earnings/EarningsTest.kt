/*
 * Drives the earnings screen of the signed-in app: each screen test selects the resources tab,
 * taps the Earnings entry and takes the PayoutFragment that becomes the nav host's primary
 * fragment. The current earnings, history and search views are child fragments of that
 * PayoutFragment, found by type with child. Tapping a payout row opens PayoutDetailActivity, which
 * follow returns. The last test builds PayoutListAdapter and PayoutDetailsMapper directly, with no
 * screen, and checks the row and the detail rows built from a payout that has no devices.
 */
package com.wellevia.lightversion.v2.ui.earnings

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutDetailActivity
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutItem
import com.wellevia.lightversion.v2.ui.earnings.list.EarningsHistoryFragment
import com.wellevia.lightversion.v2.ui.earnings.list.MyEarningsFragment
import com.wellevia.lightversion.v2.ui.earnings.list.SearchFragment
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.data.model.entities.Earning
import com.wellevia.lightversion.ui.payout.data.remote.entities.details.ExtraPayouts
import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutDetailsMapper
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutEmptyStateViewModel
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutItemViewModel
import com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Current earnings and filters, history and search, payout detail. */
class EarningsTest : AppTest() {

    /**
     * Returns the home activity together with the earnings screen once that screen's view exists.
     * clickText runs only after composeNodes finds nodes in the home window. payout is assigned
     * again on each check, so the fragment returned is the one whose view was seen, and the !!
     * holds because the wait only ends once payout is non-null.
     */
    private fun openEarnings(): Pair<Activity, PayoutFragment> {
        val home = signIn()
        home.findViewById<BottomNavigationView>(R.id.bnvTabContainer).selectedItemId = R.id.resources_frag_nav
        waitFor { composeNodes(home.window.decorView).isNotEmpty() }
        clickText(home.window.decorView, "Earnings")
        var payout: PayoutFragment? = null
        waitFor { payout = current(home) as? PayoutFragment; payout?.view != null }
        return home to payout!!
    }

    /**
     * The tab screens are children of navHostFragment, so the shown one is its child manager's
     * primaryNavigationFragment. That is null until navigation sets it, which is why openEarnings
     * casts with as? and checks again. The !! throws if the activity has no navHostFragment.
     */
    private fun current(home: Activity): Fragment? =
        (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * first throws NoSuchElementException when no child of that type has a view yet, so callers
     * reach a loaded screen, or wait for the fragment, before calling it.
     */
    private inline fun <reified T : Fragment> child(payout: PayoutFragment): T =
        payout.childFragmentManager.fragments.filterIsInstance<T>().first { it.view != null }


    /**
     * The assigned filter's label ends in its count, (1), which matches the single row in the
     * adapter while tvMessage is hidden. Switching to the pending filter empties the list and
     * shows tvMessage.
     */
    @Test
    fun currentEarningsCountAndFilterByStatus() {
        val (_, payout) = openEarnings()
        val mine = child<MyEarningsFragment>(payout)
        waitFor { mine.serverEarnings.isNotEmpty() }
        assertTrue(mine.bindings.assignedFilter.text.endsWith("(1)"))
        assertEquals(1, mine.adapter!!.itemCount)
        assertEquals(View.GONE, mine.bindings.tvMessage.visibility)
        mine.bindings.pendingFilter.performClick()
        waitFor { mine.adapter!!.itemCount == 0 }
        assertTrue(mine.bindings.tvMessage.visibility == View.VISIBLE)
    }

    /**
     * Checking historyTab swaps in EarningsHistoryFragment, and its three earnings come with
     * isLastPage set. The first paid payout's detail starts with a header row and totals $130.0.
     * Search then matches by id: 4902 finds nothing, while 005004 finds the earning with id 5004,
     * so leading zeros in the query do not stop the match.
     */
    @Test
    fun historyListsPaidPayoutsAndSearchFindsOneById() {
        val (home, payout) = openEarnings()
        payout.bindings.tabs.check(R.id.historyTab)
        waitFor { payout.childFragmentManager.fragments.any { it is EarningsHistoryFragment && it.earnings.size == 3 } }
        val history = child<EarningsHistoryFragment>(payout)
        assertTrue(history.isLastPage)
        // A paid payout's detail lists the services it paid for, and its total.
        waitFor { history.bindings.jobsList.childCount > 0 }
        history.bindings.jobsList.getChildAt(0).performClick()
        val paid = follow(home) as PayoutDetailActivity
        waitFor { paid.adapter.itemCount > 0 }
        assertEquals(PayoutItem.HEADER_TYPE, paid.adapter.getItemViewType(0))
        assertEquals("$130.0", paid.binding.total.text.toString())
        // The search button belongs to the PayoutFragment, not to the detail activity opened just
        // before, so the search runs on the earnings screen.
        payout.bindings.btnSearch.performClick()
        waitFor { payout.childFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        val search = child<SearchFragment>(payout)
        search.bindings.etSearch.setText("4902")
        waitFor { search.earnings.isEmpty() }
        search.bindings.etSearch.setText("005004")
        waitFor { search.earnings.size == 1 }
        assertEquals(5004, search.earnings[0].id)
    }

    /**
     * The total's text is read only after the detail adapter has rows, so the figure checked comes
     * from the loaded breakdown of the first current earning.
     */
    @Test
    fun payoutDetailShowsTheBreakdown() {
        val (home, payout) = openEarnings()
        val mine = child<MyEarningsFragment>(payout)
        waitFor { mine.bindings.jobsList.childCount > 0 }
        mine.bindings.jobsList.getChildAt(0).performClick()
        val detail = follow(home) as PayoutDetailActivity
        waitFor { detail.adapter.itemCount > 0 }
        assertEquals("$53.0", detail.binding.total.text.toString()) // the battery replacement's $35 payout, parking, gas and incentive
    }

    /**
     * The adapter and mapper are used with no screen. A PAID earning with no device names still
     * binds a row whose service name is the id followed by a comma and a space. An entity with no
     * devices and a default ExtraPayouts maps to exactly one PayoutEmptyStateViewModel, and
     * single() fails if it maps to any other number of rows.
     */
    @Test
    fun payoutWithoutDevicesShowsItsRowAndAnEmptyDetail() {
        val adapter = PayoutListAdapter {}
        adapter.replacePayouts(listOf(Earning(id = 7, devicesNames = emptyList(), status = PayoutStatus.PAID)))
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter entry points, so
        // the row is inflated into a bare FrameLayout built on the application context, and no
        // RecyclerView is needed.
        val holder = adapter.createViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals("#7, ", holder.itemView.findViewById<TextView>(R.id.service_name).text.toString())
        val mapper = PayoutDetailsMapper(MutableLiveData(), MutableLiveData())
        assertTrue(mapper.mapDetails(PayoutDetailsEntity(devices = emptyList(), extraPayouts = ExtraPayouts())).single() is PayoutEmptyStateViewModel)
        // Parking is left out for an assigned job, whatever the letter case of its type.
        val assigned = mapper.mapDetails(PayoutDetailsEntity(devices = emptyList(), extraPayouts = ExtraPayouts(parking = 5f), type = "Assigned"))
        assertTrue(assigned.none { (it as? PayoutItemViewModel)?.title == "Parking" })
    }
}
