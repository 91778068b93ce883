package com.wellevia.lightversion.ui.local_parts

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param space: Spacing between items
 * @param horizontal: Set false to stack vertically
 */
class MarginItemDecoration(private val space: Int, val horizontal: Boolean = true) : RecyclerView.ItemDecoration() {
    /**
     * Example with space 8, horizontal, 3 items: left/right offsets are 0/8, 8/8 and 8/0.
     * Neighbours are therefore 16 apart, since both sides add space.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Get current item position
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the count is 0.
        val itemCount: Int = parent.adapter?.itemCount ?: 0
        // No leading space on the first item and no trailing space on the last item.
        if (horizontal) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = if (position == 0) 0 else space
            outRect.right = if (position == itemCount - 1) 0 else space
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = if (position == 0) 0 else space
            outRect.bottom = if (position == itemCount - 1) 0 else space
        }
    }
}
