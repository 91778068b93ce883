/*
 * Drives a Material bottom sheet between a collapsed height, a half-expanded position and full
 * expansion, and keeps a linked view's bottom padding equal to the sheet's distance from the top.
 * Each onSlide swaps the behavior's peek height and hideability by slide direction and refreshes
 * the padding. onStateChanged turns a hidden state, or settling below the half point, into
 * collapsed. Both paths read the same rounded top-offset fraction. When expanding is not allowed,
 * the sheet is fixed at half height instead.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.max
import kotlin.math.round

class HalfExpandingBottomSheetCallback(
    private val bottomSheet: WeakReference<View>,
    private val bottomSheetBehavior: WeakReference<BottomSheetBehavior<View>>,
    private val collapsedHeight: Int,
    private var halfExpandedPercent: Float,
    private val listener: Listener? = null,
    private val linkedView: WeakReference<View>,
    private val allowExpanding: Boolean = true
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Screen height in pixels from the default display. It stays 0 if the sheet view is gone or
     * the service is not a WindowManager, which also makes the half-expanded peek height 0.
     */
    private val parentHeight: Int by lazy {
        val metrics = DisplayMetrics()
        bottomSheet.get()?.context?.getSystemService(Context.WINDOW_SERVICE)?.let {
            (it as? WindowManager)?.defaultDisplay?.getMetrics(metrics)
        }
        metrics.heightPixels
    }
    /**
     * Peek height that leaves halfExpandedPercent of the screen above the sheet: with a 2000 px
     * screen and 0.4, it is round(2000 × 0.6) = 1200 px.
     */
    private val halfExpandedPeekHeight: Int by lazy {
        round(parentHeight * (1 - halfExpandedPercent)).toInt()
    }
    /**
     * US symbols keep '.' as the decimal separator, so the formatted fraction parses back with
     * toFloat in any default locale.
     */
    private val df = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))


    /**
     * Null until the first slide, when it counts as 0.
     */
    private var previousSlidePercent: Float? = null
    private var slideDirection: SlideDirection = SlideDirection.NONE
    private var originalPaddingBottom = 0

    init {
        bottomSheetBehavior.get()?.peekHeight = halfExpandedPeekHeight
        bottomSheetBehavior.get()?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Captured before any padding change, so later updates add to the layout's own padding
        // instead of compounding.
        originalPaddingBottom = linkedView.get()?.paddingBottom ?: 0
        // Posted so it runs after layout, when the sheet's top and height are known.
        linkedView.get()?.post {
            refreshLinkedViewPadding()
        }
        if (!allowExpanding) {
            // Without expanding, the sheet's whole height is the half-expanded height, expanded
            // means resting there, and collapsed shows only collapsedHeight.
            bottomSheet.get()?.layoutParams?.apply {
                height = halfExpandedPeekHeight
            }?.also {
                bottomSheet.get()?.layoutParams = it
            }
            bottomSheetBehavior.get()?.peekHeight = collapsedHeight
            bottomSheetBehavior.get()?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val slidePercent = bottomSheetSlidePercent()
        if (allowExpanding) {
            // A smaller fraction means the top moved up; an unchanged fraction counts as DOWN.
            slideDirection = if (slidePercent < (previousSlidePercent ?: 0f)) {
                SlideDirection.UP
            } else {
                SlideDirection.DOWN
            }
            when (slideDirection) {
                SlideDirection.UP -> {
                    bottomSheetBehavior.get()?.peekHeight = halfExpandedPeekHeight
                    bottomSheetBehavior.get()?.isHideable = true
                }
                else -> {
                    // Below the half point while moving down, the sheet can only collapse to
                    // collapsedHeight and cannot hide; at or above it, the peek stays at half and
                    // hiding is allowed.
                    if (bottomSheetSlidePercent() > halfExpandedPercent) {
                        bottomSheetBehavior.get()?.peekHeight = collapsedHeight
                        bottomSheetBehavior.get()?.isHideable = false
                    } else {
                        bottomSheetBehavior.get()?.peekHeight = halfExpandedPeekHeight
                        bottomSheetBehavior.get()?.isHideable = true
                    }
                }
            }
        }
        refreshLinkedViewPadding()
        previousSlidePercent = bottomSheetSlidePercent()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // A sheet released below the half point is sent to collapsed instead of the position it
        // was settling to.
        if (newState == BottomSheetBehavior.STATE_SETTLING && (bottomSheetSlidePercent() > halfExpandedPercent) && allowExpanding) {
            bottomSheetBehavior.get()?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Hidden is never kept; the sheet returns to its current peek height.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.get()?.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        if (listOf(
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_EXPANDED
            ).contains(newState)
        ) {
            listener?.setteled()
        }
    }

    // Top offset of the sheet relative to its own height, rounded to three decimals.
    private fun bottomSheetSlidePercent() = df.format(
        ((bottomSheet.get()?.top ?: 0) - (if (allowExpanding) 0 else (parentHeight - (bottomSheet.get()?.height ?: 0))))
            .toFloat() / max(bottomSheet.get()?.height ?: 0, 1).run { toFloat() }
    ).toFloat()

    /**
     * Sheet height times the top fraction, which is about the top offset in pixels: height 2000 at
     * 0.4 gives 800. Without expanding, it is measured from the half-height rest position.
     */
    fun spaceFromTopOfParent(): Float = ((bottomSheet.get()?.height ?: 0) * bottomSheetSlidePercent())

    private fun refreshLinkedViewPadding() {
        // Only the bottom padding changes; it becomes the sheet's offset plus the original bottom
        // padding.
        linkedView.get()?.setPadding(
            linkedView.get()?.paddingLeft ?: 0,
            linkedView.get()?.paddingTop ?: 0,
            linkedView.get()?.paddingRight ?: 0,
            spaceFromTopOfParent().toInt() + originalPaddingBottom
        )
        Log.i("padding", "${spaceFromTopOfParent().toInt()}")
    }

    private enum class SlideDirection { NONE, UP, DOWN }

    /**
     * Called each time the sheet reaches collapsed or expanded.
     */
    interface Listener {
        fun setteled()
    }
}
