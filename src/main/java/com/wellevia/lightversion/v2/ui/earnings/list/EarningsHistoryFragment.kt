/*
 * Pages through payout history in blocks of pageSize, appending each block to earnings and
 * advancing offset. A scroll listener on the list calls loadEarnings when the end of the list is
 * in view. It skips the call while a fetch is in flight or after a short page. Each fetch keeps
 * its Disposable in request, so isLoading blocks overlapping calls until success or error clears
 * it.
 */
package com.wellevia.lightversion.v2.ui.earnings.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.ui.extentions.hide
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable

class EarningsHistoryFragment : BaseEarningsFragment() {
    var request: Disposable? = null
    var offset: Int = 0
    val pageSize = 20
    var isLastPage: Boolean = false
    /**
     * A non-null request marks a page fetch in flight. It is cleared when the fetch finishes.
     */
    val isLoading: Boolean get() = request != null

    companion object {
        fun newInstance() = EarningsHistoryFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.filters.hide()
        bindings.jobsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                layoutManager?.let { layoutManager ->

                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    // For example, with 20 items loaded, the first visible at 14 and 6 visible, 6
                    // + 14 >= 20 fetches the next page. A list with fewer than pageSize items
                    // never pages.
                    val shouldLoadMore = !isLoading && !isLastPage && totalItemCount >= pageSize &&
                            firstVisibleItem >= 0 &&
                            visibleItemCount + firstVisibleItem >= totalItemCount

                    if (shouldLoadMore) {
                        loadEarnings()
                    }
                }
            }
        })
    }

    override fun loadEarnings() {
        super.loadEarnings()
        bindings.jobsList.isRefreshing = true
        request = payoutsUseCase
            .getPayoutsHistory(offset, pageSize)
            .applySchedulers(this)
            .subscribe({
                earnings.addAll(it)
                request = null
                // A page shorter than pageSize, such as 12 items, means there are no more pages,
                // so the loader row is turned off.
                isLastPage = it.size < pageSize
                // offset grows by pageSize even after a short page, but paging stops then because
                // isLastPage is set.
                offset += pageSize
                bindings.jobsList.isRefreshing = false
                showEarnings(showLoader = !isLastPage)
            }, { _ ->
                request = null
                // After a failure, offset and isLastPage are unchanged, so a later scroll retries
                // the same page.
                bindings.jobsList.isRefreshing = false
            })
    }
}
