/*
 * Shows the current payout list with three status filter radio buttons. loadEarnings fetches the
 * full list and keeps an unfiltered copy in serverEarnings. It then refreshes the button counts
 * and reapplies the filters. Each filter change rebuilds earnings from serverEarnings, shows it,
 * and sets the message for the first checked filter. showEarnings is overridden so the disclaimer
 * visibility is recalculated after every display.
 */
package com.wellevia.lightversion.v2.ui.earnings.list

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.data.model.entities.Earning
import com.bridelor.technicians.data.model.entities.IEarning
import com.bridelor.technicians.domain.utils.rx.applySchedulers

class MyEarningsFragment : BaseEarningsFragment() {
    /**
     * This holds the unfiltered result of the last fetch. Each filter change rebuilds earnings
     * from it, so filtering never loses items.
     */
    var serverEarnings: List<Earning> = emptyList()
    var filterButtons: List<RadioButton> = emptyList()

    companion object {
        fun newInstance(): MyEarningsFragment {
            val fragment = MyEarningsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterButtons = listOf(bindings.assignedFilter, bindings.pendingFilter, bindings.doneFilter)
        filterButtons.forEach {
            // The listener ignores its arguments and recomputes from the checked state of all
            // buttons, so the result is the same whichever button changed.
            it.setOnCheckedChangeListener { _, _ ->
                onFilterChanged()
            }
        }
        bindings.filters.show()
        // This runs before any fetch, while serverEarnings is still empty, so each button first
        // shows a count of 0.
        refreshButtonsTexts()
    }

    private fun onFilterChanged() {
        // When no button is checked, the list is empty and filterByStatuses shows every item.
        buildList {
            if (bindings.assignedFilter.isChecked) add(PayoutStatus.ASSIGNED)
            if (bindings.pendingFilter.isChecked) add(PayoutStatus.PENDING_PAYOUT)
            if (bindings.doneFilter.isChecked) add(PayoutStatus.DONE)
        }.let { result ->
            filterByStatuses(result)
        }

        // The first checked button wins, in the order assigned, pending, done. With none checked
        // the message is null and tvMessage is hidden.
        val disclaimer = when {
            bindings.assignedFilter.isChecked -> "Jobs that are completed & paid by customer, scheduled to be paid out on the upcoming pay period"
            bindings.pendingFilter.isChecked -> "Jobs that are completed but not yet paid by customer"
            bindings.doneFilter.isChecked -> "Jobs that were paid out to you last pay period"
            else -> null
        }
        bindings.tvMessage.text = disclaimer
        bindings.tvMessage.showIf { !disclaimer.isNullOrBlank() }
    }

    override fun loadEarnings() {
        super.loadEarnings()
        bindings.jobsList.isRefreshing = true
        payoutsUseCase.getPayoutsList()
            .applySchedulers(this)
            .subscribe({
                // Both fields get fresh copies, so reassigning earnings while filtering leaves
                // serverEarnings intact.
                earnings = it.toMutableList<IEarning>()
                serverEarnings = it.toMutableList()
                bindings.jobsList.isRefreshing = false
                refreshButtonsTexts()
                onFilterChanged()
            }, { _ ->
                bindings.jobsList.isRefreshing = false
            })
    }

    private fun filterByStatuses(statuses: List<PayoutStatus>) {
        // For example, statuses [PENDING_PAYOUT] keeps only pending items, while an empty list
        // keeps every item.
        earnings = if (statuses.isNotEmpty())
            serverEarnings.filter { statuses.contains(it.status) }.toMutableList<IEarning>()
        else serverEarnings.toMutableList<IEarning>()
        showEarnings()
    }

    private fun showDisclaimerIfNeeded() {
        bindings.tvDisclaimer.showIf {
            // This checks the filtered earnings, so filtering out DONE items also hides the
            // disclaimer.
            earnings.any { it.status == PayoutStatus.DONE }
        }
    }

    fun refreshButtonsTexts() {
        filterButtons.forEach { button ->
            val status = when {
                button == bindings.assignedFilter -> PayoutStatus.ASSIGNED
                button == bindings.pendingFilter -> PayoutStatus.PENDING_PAYOUT
                button == bindings.doneFilter -> PayoutStatus.DONE
                else -> null
            }
            // Counts come from the unfiltered serverEarnings, so each label shows the total for
            // its status whichever filters are checked.
            val count = serverEarnings.filter { it.status == status }.size
            button.text = "${status?.title} (${count})"
        }
        bindings.pendingBadge.showIf { serverEarnings.any { it.status == PayoutStatus.PENDING_PAYOUT } }
    }

    override fun showEarnings(showLoader: Boolean) {
        super.showEarnings(showLoader)
        showDisclaimerIfNeeded()
    }
}
