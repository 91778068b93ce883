package com.wellevia.lightversion.v2.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the adapter position of the item nearest the middle of a horizontal list each time the
 * list reaches scrollState (0 is RecyclerView.SCROLL_STATE_IDLE, when a scroll has settled).
 */
class MiddleItemFinder(
    private val context: Context,
    private val layoutManager: LinearLayoutManager,
    private val callback: MiddleItemCallback,
    private val scrollState: Int
) : RecyclerView.OnScrollListener() {

    interface MiddleItemCallback {
        fun scrollFinished(middleElement: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != scrollState) return

        val middle = recyclerView.width / 2
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return

        val middleElement = (first..last).minByOrNull { position ->
            val view = layoutManager.findViewByPosition(position) ?: return@minByOrNull Int.MAX_VALUE
            Math.abs((view.left + view.right) / 2 - middle)
        } ?: return
        callback.scrollFinished(middleElement)
    }
}
