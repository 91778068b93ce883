package com.wellevia.lightversion.v2.ui.availability

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.ui.extentions.getPx
import kotlin.math.floor

/**
 * Positions are read as a grid with `columns` items per row, which should equal the adapter's
 * column count.
 */
class HourColumnDecorator(
    private val columns: Int = 1,
    private val verticalOffset: Int = 8.getPx()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)
        val adapter = parent.adapter

        adapter?.itemCount
        val row = floor(position.toDouble() / columns.toDouble()).toInt() // rows START AT 0 (zero)!
        val column = position % columns // columns START AT 0 (zero)!

        val isTopRow = row == 0
        val isFirstColumn = column == 0

        // Hour headers below the top row get a top offset of minus verticalOffset, which pulls
        // them up.
        if (isTopRow.not() && isFirstColumn) {
            // Don't apply top offset to rows after the first. Move them closer to the upper row.
            outRect.top = verticalOffset * -1
        }

        // The top-left cell is in the top row but is the first column, so it gets no offset.
        if (isTopRow && isFirstColumn.not()) {
            // Require offset for the top row items
            outRect.top = verticalOffset
        }
    }
}
