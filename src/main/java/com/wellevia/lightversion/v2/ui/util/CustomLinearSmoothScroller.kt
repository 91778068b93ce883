/*
 * Smooth scroller that spends targetSpeed milliseconds per pixel, or 100 divided by densityDpi
 * when none is given, so 0.25 at 400 dpi.
 */
package com.wellevia.lightversion.v2.ui.util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CustomLinearSmoothScroller(
    context: Context, private val targetSpeed: Float? = null
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return targetSpeed ?: (100f / displayMetrics.densityDpi)
    }
}
