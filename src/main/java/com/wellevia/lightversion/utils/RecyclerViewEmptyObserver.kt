/*
 * RecyclerView that toggles between itself and an optional emptyView by watching its adapter.
 * setAdapter moves a private AdapterDataObserver from the old adapter to the new one and checks at
 * once; later data notifications check again through updateUI.
 */
package com.wellevia.lightversion.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptyObserver: RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var emptyView: View? = null
    /**
     * Starts true, so the empty view stays hidden until a caller sets it false; changing it alone
     * updates nothing until the adapter next notifies or setAdapter runs.
     */
    var isRefreshing:Boolean = true

    /**
     * Only full changes, insertions and removals re-check emptiness.
     */
    private val observer: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateUI()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateUI()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateUI()
        }
    }

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    // Shows the empty view instead of the list when there are no items and no refresh is running.
    private fun updateUI() {
        // With no adapter attached, neither view's visibility changes.
        adapter?.let {
            if(it.itemCount == 0 && !isRefreshing) {
                emptyView?.setVisibility(VISIBLE)
                visibility = GONE
            } else {
                emptyView?.setVisibility(GONE)
                visibility = VISIBLE
            }
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Unregistering first keeps a replaced adapter's notifications from toggling visibility.
        observedAdapter?.unregisterAdapterDataObserver(observer)
        observedAdapter = adapter
        super.setAdapter(adapter)
        if (adapter != null) adapter.registerAdapterDataObserver(observer)
        // Checks right away, since attaching an adapter sends no onChanged notification by itself.
        observer.onChanged()
    }
}
