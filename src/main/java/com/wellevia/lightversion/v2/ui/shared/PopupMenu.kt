/*
 * Returns a new popup outline: it picks the arrow's side from the tip ratio, shrinks a copy of
 * rect by arrowHeight on that side, rounds it with borderRadius, and unions a triangle whose base
 * lies on that edge. Neither the receiver path nor the caller's rect is changed.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * Builds a rounded rectangle with a triangular arrow. The tip sits at rect.left + width*x and
 * rect.top + height*y. Example: rect 0..200 by 0..100 with ratio (0.5, 0) puts the tip at (100, 0).
 */
fun Path.withPointingArrow(rect: RectF, arrowTipRatio: PointF, borderRadius: Float, arrowWidth: Float, arrowHeight: Float): Path {
    // Sides are 1 left, 2 right, 3 top and 4 bottom. x is tested first, so (0, 0) goes left; with
    // x neither 0 nor 1, any y other than 0 goes bottom.
    var arrowDirection = when {
        arrowTipRatio.x == 0f -> 1
        arrowTipRatio.x == 1f -> 2
        arrowTipRatio.y == 1f -> 4
        arrowTipRatio.y != 0f -> 4
        else -> 3
    }
    val roundedRect = RectF(rect)
    val arrowTip = PointF(roundedRect.left + roundedRect.width() * arrowTipRatio.x, roundedRect.top + roundedRect.height() * arrowTipRatio.y)
    val popup = Path()
    popup.addRoundRect(roundedRect.apply {
        val top = if (arrowDirection == 3) arrowHeight else 0f
        val left = if (arrowDirection == 1) arrowHeight else 0f
        val right = if (arrowDirection == 2) arrowHeight else 0f
        val bottom = if (arrowDirection == 4) arrowHeight else 0f
        set(left + this.left, top + this.top, this.right - right, this.bottom - bottom)
    }, borderRadius, borderRadius, Path.Direction.CCW)

    val pointingArrow = Path().apply {
        moveTo(arrowTip.x, arrowTip.y)
        when(arrowDirection) {
            1 -> {
                lineTo(arrowTip.x + arrowHeight, arrowTip.y - arrowWidth/2)
                lineTo(arrowTip.x + arrowHeight, arrowTip.y + arrowWidth/2)
            }
            2 -> {
                lineTo(arrowTip.x - arrowHeight, arrowTip.y - arrowWidth/2)
                lineTo(arrowTip.x - arrowHeight, arrowTip.y + arrowWidth/2)
            }
            // Example: rect 0..200 by 0..100, ratio (0.5, 0), arrowHeight 10 and arrowWidth 20
            // give a rounded rect starting at y 10 and a triangle (100,0), (90,10), (110,10).
            3 -> {
                lineTo(arrowTip.x - arrowWidth/2, arrowTip.y + arrowHeight)
                lineTo(arrowTip.x + arrowWidth/2, arrowTip.y + arrowHeight)
            }
            4 -> {
                lineTo(arrowTip.x - arrowWidth/2, arrowTip.y - arrowHeight)
                lineTo(arrowTip.x + arrowWidth/2, arrowTip.y - arrowHeight)
            }
        }
        lineTo(arrowTip.x, arrowTip.y)
    }

    popup.op(pointingArrow, Path.Op.UNION)

    return popup
}
