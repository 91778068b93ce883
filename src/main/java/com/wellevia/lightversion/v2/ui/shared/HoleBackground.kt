/*
 * Draws a full-canvas colored overlay with one rectangular region cleared to transparent, so
 * content behind holeRect shows through.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable

class HoleBackground(val holeRect: Rect, val backgroundColor: Int) : Drawable() {
    // Overlay surrounding a rectangular hole.
    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
    }
    // Xfermode to clear portion of the overlay.
    private var transparentPaint = Paint(backgroundPaint).apply {
        // CLEAR erases the overlay pixels under the rectangle; this paint's color and alpha do not
        // affect the result.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        alpha = 0
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(backgroundPaint)
        canvas.drawRect(holeRect, transparentPaint)
    }

    /**
     * Alpha and color filter are ignored, so the overlay always draws backgroundColor as given.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT

}
