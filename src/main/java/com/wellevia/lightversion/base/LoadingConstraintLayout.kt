/*
 * A ConstraintLayout that acts as a loading button. While loading, it draws a white indeterminate
 * spinner, taken from a ProgressBar, centred in onDraw. Entering the loading state saves the
 * enabled flag and disables the layout, and leaving restores it. The spinner is attached as a
 * drawable callback only while shown, and verifyDrawable accepts it so that its animation frames
 * redraw this view. setEnabled forces the layout disabled while loading. After inflation, it also
 * restores the gradient colours, pushes an enabled or not-enabled state onto the background and
 * makes clickability follow the result.
 */
package com.wellevia.lightversion.base

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.ui.extentions.getPx
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import kotlin.math.min

@Suppress("LeakingThis", "PrivatePropertyName")
open class LoadingConstraintLayout : ConstraintLayout, LoadingButton {

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context, attrs)
    }

    private var color: ColorStateList? = null
    private var gradient : GradientDrawable? = null
    private var selectedColor: Int? = null
    private var defaultColor: Int? = null
    private var pressAnimationDuration: Long? = null
    var initialized = false
    var colorAnimator: ValueAnimator? = null

    var enabledBeforeLoading: Boolean = true

    //region Loading Issue
    private var isLoading = false
    private var mLoadingDrawable: Drawable? = null

    private val loadingDrawable: Drawable
        get() {
            if (mLoadingDrawable == null) {
                mLoadingDrawable = ProgressBar(context).indeterminateDrawable
                // The tint is fixed to white, whatever the theme or text colour.
                mLoadingDrawable!!.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                (mLoadingDrawable as Animatable).start()
            }
            return mLoadingDrawable!!
        }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Reading the property creates and starts the spinner at construction time.
        loadingDrawable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initialized = true
        gradient =
            if (background is GradientDrawable)
                background as GradientDrawable
            else null
        color = gradient?.color
        // The pressed and enabled colour, or 0 when the list has no such state.
        selectedColor = color?.getColorForState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), 0)
        defaultColor = color?.defaultColor
        // Fixed at 800 here, while BaseButton reads its duration from a resource.
        pressAnimationDuration = 800
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) {
            // Example: a 200×48 layout gets a square spinner with side 48 - 10.getPx().
            val loadingIconSize = min(height, width) - 10.getPx()
            loadingDrawable.setBounds(0, 0, loadingIconSize, loadingIconSize)
            canvas.save()
            // Moves the origin so the square sits in the middle of the view.
            canvas.translate(width/2f-loadingDrawable.bounds.width()/2f, height/2f-loadingDrawable.bounds.height()/2f)
            loadingDrawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun isLoading(loading: Boolean) {
        // Ignore if we tries to use same state
        if (loading == isLoading) return

        isLoading = loading
        // The spinner animates through this view only while it shows, and the redraw adds or drops it.
        loadingDrawable.callback = if (loading) this else null
        // Redraws at once so the spinner appears or disappears without waiting for another change.
        invalidate()
        if (loading) {
            // isLoading is already true, so the setEnabled override pins the value to false.
            enabledBeforeLoading = isEnabled
            isEnabled = false
        } else {
            // isLoading is now false, so the saved flag passes straight through.
            isEnabled = enabledBeforeLoading
        }
    }

    override fun getIsLoading() = isLoading

    /**
     * Without this, invalidation requests from the spinner's animation would not redraw the view.
     */
    override fun verifyDrawable(who: Drawable) = who == mLoadingDrawable || super.verifyDrawable(who)
    //endregion

    override fun setEnabled(enabled: Boolean) {
        if (initialized) {
            colorAnimator?.cancel()
            color?.let {
                gradient?.setColor(it)
            }
        }

        // Loading wins over the caller, so the layout stays disabled until loading ends.
        if (isLoading)
            super.setEnabled(false)
        else
            super.setEnabled(enabled)

        // Read after the super call, so it reflects the forced false while loading. A negated
        // attribute means "not enabled" in a state set.
        val color = if (isEnabled)
            //Enabled color state
            android.R.attr.state_enabled
        else
            //Disabled color state
            -android.R.attr.state_enabled

        // Replaces the background's whole state set with this single entry.
        background?.state = intArrayOf(color)
        // Clicks follow the enabled flag, so the layout stops taking taps while disabled or
        // loading.
        isClickable = isEnabled
    }
}
