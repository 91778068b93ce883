/*
 * Shows the search field over the earnings list and reruns a payout search after every edit. A
 * trimmed query longer than five characters is first matched by id against a freshly reloaded
 * payout list, or else fetched as payout details by its numeric value. The result becomes the only
 * earning, while failures and short queries empty the list.
 */
package com.wellevia.lightversion.v2.ui.earnings.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.wellevia.lightversion.ui.extentions.show
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class SearchFragment : BaseEarningsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(bindings.searchField) {
            show()
        }

        with(bindings.etSearch) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    performSearch()
                }
            })
        }

        bindings.btnCancelSearch.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Holds the one pending search, so a newer query can cancel it before its result overwrites
     * the list.
     */
    var searchSubscription: Disposable? = null

    private fun performSearch() {
        val search = bindings.etSearch.text.trim().toString()
        // Five characters or fewer clears the results: "12345" clears, while "123456" searches.
        if(search.length > 5) {
            searchSubscription?.dispose()

            searchSubscription =
                payoutsUseCase.getPayoutsList(invalidateCache = true)
                    .flatMap {
                        // Match the query against loaded payout ids, otherwise load the payout by appointment id
                        val payoutByTitle = it.find { payout -> payout.id?.toString()?.lowercase(Locale.getDefault()) == search }
                        if(payoutByTitle != null) {
                            return@flatMap Observable.just(payoutByTitle)
                        } else {
                            // A non-numeric query such as "abc123" throws here, ending in the
                            // error callback below, which empties the list.
                            val apptId = search.toIntOrNull() ?: throw Error("Invalid appt id")
                            return@flatMap payoutsUseCase.getPayoutDetails(apptId, invalidateCache = true)
                        }
                    }
                    .applySchedulers(this@SearchFragment)
                    .subscribe({
                        earnings = mutableListOf(it)
                        showEarnings()
                    }, {
                        earnings.clear()
                        showEarnings()
                    })
        } else {
            // Disposing first keeps a search still in flight from refilling the list after it is
            // cleared.
            searchSubscription?.dispose()
            earnings.clear()
            showEarnings()
        }
    }
}
