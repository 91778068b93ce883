/*
 * Inflates the payout list screen and shows the earnings list through a PayoutListAdapter.
 * onViewCreated sets the no-data view's visibility and then calls loadEarnings. loadEarnings does
 * nothing here; subclasses override it to fill earnings and then call showEarnings. showEarnings
 * passes the current earnings and the loader flag to the adapter. Tapping a payout opens
 * PayoutDetailActivity.
 */
package com.wellevia.lightversion.v2.ui.earnings.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.PayoutListFragmentBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutDetailActivity
import com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListAdapter
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.data.model.entities.IEarning
import com.bridelor.technicians.domain.usecases.PayoutsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

open class BaseEarningsFragment : BaseFragment() {
    lateinit var bindings: PayoutListFragmentBinding
    var adapter: PayoutListAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * These are the items the adapter shows. Subclasses replace or append to this list before
     * calling showEarnings.
     */
    var earnings: MutableList<IEarning> = ArrayList()
    val payoutsUseCase = PayoutsUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindings must be assigned here before onViewCreated or showEarnings read it. It is
        // lateinit, so reading it earlier throws.
        bindings = PayoutListFragmentBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The condition is true only when currentUser is non-null and isSupplyPartner returns
        // true. A null user counts as false.
        bindings.noDataAvailable.showIf { UserUseCase().currentUser?.isSupplyPartner() == true }
        loadEarnings()
    }

    open fun loadEarnings() {}

    open fun showEarnings(showLoader: Boolean = false) {
         // The list is wired up only on the first call for each view. Later calls only update the loader and
         // items, so the spacing decoration is never added twice.
         if (bindings.jobsList.adapter == null) {
             adapter = PayoutListAdapter { payout ->
                 PayoutDetailActivity.start(this@BaseEarningsFragment, payout, if (payout.status == PayoutStatus.PAID) 1 else 0, 0)
             }
             layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
             bindings.jobsList.layoutManager = layoutManager
             bindings.jobsList.addItemDecoration(PayoutItemSpacingDecorator())
             bindings.jobsList.isVerticalScrollBarEnabled = true
             bindings.jobsList.adapter = adapter
         }
        adapter?.showLoader = showLoader
        // The whole current earnings list is passed on every call, not only newly added items.
        adapter?.replacePayouts(earnings)
    }

}
