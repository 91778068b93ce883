/*
 * Draws a divider line under each RecyclerView item except the last bottomOffset adapter items,
 * and reserves matching space below those items. getItemOffsets adds the drawable's intrinsic
 * height as bottom space for each item that passes shouldDrawDivider, and onDraw paints the
 * drawable into that space using the same check, so the gaps and the lines match. dividerDrawable
 * must be set before layout; while it is null, no space is added and nothing is drawn.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class DevicesItemDecoration(private val bottomOffset: Int) : RecyclerView.ItemDecoration() {

    var dividerDrawable: Drawable? = null

    private val mBounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (dividerDrawable == null) {
            return
        }

        // The save and restore pair keeps the clipRect below from affecting later drawing on the
        // same canvas.
        canvas.save()

        val left: Int
        val right: Int

        // When the list clips to padding, the divider spans only the padded content width and is
        // clipped to the content area; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // the last bottomOffset adapter items get no divider
        val childCount = parent.childCount
        // Each child is checked by its adapter position, matching getItemOffsets.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // The total comes from the adapter's item count, not from the visible children, so the
            // last items are found even when scrolled.
            if (!shouldDrawDivider(parent.adapter?.itemCount ?: 0, parent.getChildAdapterPosition(child))) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)

            // Adding translationY lets the divider follow an item while it is animated. For
            // example, bounds bottom 300 with a drawable 2 high draws from 298 to 300, inside the
            // space reserved by getItemOffsets.
            val bottom: Int = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child))
            val top: Int = bottom - this.dividerDrawable!!.intrinsicHeight
            this.dividerDrawable!!.setBounds(left, top, right, bottom)
            this.dividerDrawable!!.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.adapter?.itemCount
        if (this.dividerDrawable != null && childCount != null) {
            val itemPosition = parent.getChildAdapterPosition(view)
            if (shouldDrawDivider(childCount, itemPosition)) {
                outRect.set(0, 0, 0, this.dividerDrawable!!.intrinsicHeight)
            } else {
                super.getItemOffsets(
                    outRect,
                    view,
                    parent,
                    state
                ) //this is the default behaviour
            }
        } else {
            super.getItemOffsets(
                outRect,
                view,
                parent,
                state
            ) //this is the default behaviour
        }
    }

    /**
     * For example, with an item count of 5 and bottomOffset 1, positions 0 to 3 get a divider and
     * position 4 gets none.
     */
    private fun shouldDrawDivider(childCount: Int, itemPosition: Int): Boolean {
        return itemPosition < childCount - bottomOffset
    }
}
