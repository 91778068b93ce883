/*
 * Puts space on both sides of each item along the list's axis, except before the first and after
 * the last item, so inner neighbours sit 2 × space apart; the cross-axis sides get none.
 */
package com.wellevia.lightversion.v2.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecorator2(
    private val space: Int,
    val horizontal: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter this is -1, so no real position matches it.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        if (horizontal) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = if (position == 0) 0 else space
            outRect.right = if (position == lastPosition) 0 else space
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = if (position == 0) 0 else space
            outRect.bottom = if (position == lastPosition) 0 else space
        }
    }
}
