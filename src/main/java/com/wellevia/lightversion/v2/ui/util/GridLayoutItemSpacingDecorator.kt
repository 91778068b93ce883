/*
 * Gives every grid cell half the spacing on each side, so neighbouring cells end up one full space
 * apart, and with excludeOuterSpace drops that half on edges at the grid's border. Only a
 * GridLayoutManager is handled; any other layout manager gets the default offsets. The cell's span
 * group, first span and last covered span decide which sides are outer, and horizontal orientation
 * swaps the roles of groups and spans.
 */
package com.wellevia.lightversion.v2.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridLayoutItemSpacingDecorator(
    private val space: Int,
    var spanCount: Int = 1,
    private val excludeOuterSpace: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager?
        if (layoutManager == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        val adapterPosition: Int = parent.getChildLayoutPosition(view)
        val adapterCount = parent.adapter?.itemCount ?: 0;

        val group =
            layoutManager.spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount)
        val index =
            layoutManager.spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
        val size =
            layoutManager.spanSizeLookup.getSpanSize(adapterPosition)
        // A cell at span index 1 with span size 2 covers spans 1 and 2, so endIndex is 2.
        val endIndex = size - 1 + index

        val orientation = layoutManager.orientation;
        // Example: 7 items at spanCount 3 give ceil(7/3) = 3 groups, so group 2 counts as the
        // last.
        val groupCount = ceil(adapterCount.toDouble() / spanCount.toDouble()).toInt();
        val isStart = if (orientation == LinearLayoutManager.HORIZONTAL) group == 0 else index == 0
        val isEnd =
            if (orientation == LinearLayoutManager.HORIZONTAL) group == groupCount.minus(1) else endIndex == spanCount.minus(
                1
            );
        val isTop = if (orientation == LinearLayoutManager.HORIZONTAL) index == 0 else group == 0;
        val isBottom =
            if (orientation == LinearLayoutManager.HORIZONTAL) endIndex == spanCount.minus(1) else group == groupCount.minus(
                1
            );

        // Half of an odd space is rounded down, so space 5 leaves 2 on each side and neighbours 4
        // apart.
        outRect.left = space / 2
        outRect.right = space / 2
        outRect.bottom = space / 2
        outRect.top = space / 2

        if (isStart && excludeOuterSpace) outRect.left = 0;
        if (isEnd && excludeOuterSpace) outRect.right = 0;
        if (isTop && excludeOuterSpace) outRect.top = 0;
        if (isBottom && excludeOuterSpace) outRect.bottom = 0;

    }


}
