/*
 * Spaces RecyclerView rows so each row has space below it and only the first row also has space
 * above.
 */
package com.wellevia.lightversion.v2.ui.earnings.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.ui.extentions.getPx

/**
 * Vertical gap between the payout rows of the earnings lists.
 */
class PayoutItemSpacingDecorator(private val space: Int = 8.getPx()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With space 8, row 0 gets 8 above and every other row gets 0, so each gap between rows
        // stays 8.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) space else 0
        outRect.bottom = space
    }
}
