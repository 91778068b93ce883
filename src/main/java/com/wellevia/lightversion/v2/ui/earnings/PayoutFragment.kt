/*
 * Shows the payout screen: a two-tab pager of earnings pages, with back and search buttons.
 * onCreateView sets a shared-element transition and inflates the binding. onViewCreated then wires
 * the pager, tabs and buttons, so bindings must be set before it runs. Search opens in a child
 * container and is added to the back stack.
 */
package com.wellevia.lightversion.v2.ui.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionInflater

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActivityPayoutBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.earnings.list.SearchFragment

class PayoutFragment : BaseFragment() {

    lateinit var bindings: ActivityPayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The same transition is used for both entering and returning.
        TransitionInflater.from(requireContext()).inflateTransition(R.transition.text_transition).also {
            this.sharedElementEnterTransition = it
            this.sharedElementReturnTransition = it
        }

        bindings = ActivityPayoutBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabsPager()

        bindings.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        bindings.btnSearch.setOnClickListener {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.searchContainer, SearchFragment(), SearchFragment::class.simpleName)
                .addToBackStack(SearchFragment::class.simpleName)
                .commit()
        }
    }

    private fun initTabsPager() {
        val adapter = PaymentPagerAdapter(childFragmentManager)

        bindings.pager.adapter = adapter

        // Tab ids map to pager indices 0 and 1, matching the adapter's page order; any other id is
        // ignored.
        bindings.tabs.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.myEarningsTab -> bindings.pager.currentItem = 0
                R.id.historyTab -> bindings.pager.currentItem = 1
            }
        }

        // Checking the first tab fires the listener above, so the pager starts on page 0.
        bindings.tabs.check(R.id.myEarningsTab)
    }

    override fun getAnalyticsScreenName(): String = "PAYOUT_SCREEN"
}
