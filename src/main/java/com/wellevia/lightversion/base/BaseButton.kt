/*
 * A button that can switch into a loading state, in which its label is squeezed to zero width and
 * an indeterminate spinner taken from a ProgressBar is drawn centred over it. The spinner is built
 * and started once, during construction, and is reused after that. Entering the loading state
 * saves the enabled flag, disables the button and pins its width. Leaving it restores both.
 * setEnabled keeps the button disabled for as long as it is loading. After inflation, each
 * setEnabled call also resets the background gradient to the colours it had when inflated.
 */
package com.wellevia.lightversion.base

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.bridelor.technicians.domain.utils.rx.LoadingButton

@Suppress("LeakingThis", "PrivatePropertyName")
open class BaseButton: AppCompatButton, LoadingButton {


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
    private var originalMinWidth: Int = 0

    var initialized = false
    var colorAnimator: ValueAnimator? = null
    /** Bool value to determine if was enabled before going to loading state **/
    var enabledBeforeLoading: Boolean = true

    private var isLoading = false
    private var mLoadingDrawable: Drawable? = null

    private val loadingDrawable: Drawable
        get() {
            if (mLoadingDrawable == null) {
                mLoadingDrawable = ProgressBar(context).indeterminateDrawable
                // The tint is read from the text colour only once, at construction, so later text
                // colour changes do not retint the spinner.
                mLoadingDrawable!!.setColorFilter(textColors.defaultColor, PorterDuff.Mode.MULTIPLY)
                (mLoadingDrawable as Animatable).start()
            }
            return mLoadingDrawable!!
        }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Reading the property forces the spinner to be created and started as soon as the view is
        // constructed.
        loadingDrawable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initialized = true

        gradient = if (background is GradientDrawable) {
            background as GradientDrawable
        } else {
            null
        }

        this.color = gradient?.color
        // Colour for the pressed and enabled state; 0 is returned when the list has no match.
        selectedColor = color?.getColorForState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), 0)
        defaultColor = color?.defaultColor
        pressAnimationDuration = context.resources.getInteger(R.integer.button_pressed_animation_duration).toLong()
        // Captured after inflation so that leaving the loading state can restore it.
        originalMinWidth = minWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) {
            // Square side is the smaller dimension minus 10.getPx(); a 120×400 button gets 120 -
            // 10.getPx() per side.
            val loadingIconSize = Math.min(height, width) - 10.getPx()
            loadingDrawable.setBounds(0, 0, loadingIconSize, loadingIconSize)
            canvas.save()
            // Offsets centre the square: on a 400×120 button with side s, it starts at (200 - s/2,
            // 60 - s/2).
            canvas.translate(
                width / 2f - loadingDrawable.bounds.width() / 2f,
                height / 2f - loadingDrawable.bounds.height() / 2f
            )
            loadingDrawable.draw(canvas)
            canvas.restore()
        }
    }


    override fun isLoading(loading: Boolean) {
        // Ignore if we tries to use same state
        if (loading == isLoading) return

        isLoading = loading
        if (loading) {
            // isLoading is already true here, so the setEnabled override below forces false no
            // matter what is passed.
            enabledBeforeLoading = isEnabled
            isEnabled = false
            // Pins the current width so the button does not shrink once its text is scaled to
            // zero.
            minWidth = width
        } else {
            isEnabled = enabledBeforeLoading
            minWidth = originalMinWidth
        }
        // A scale of 0 collapses the label horizontally, so only the spinner remains visible.
        textScaleX = if (isLoading) 0f else 1f
    }

    override fun getIsLoading() = isLoading

    override fun setEnabled(enabled: Boolean) {
        // Before inflation finishes, gradient and color are still null. After it, any running
        // colour animation is cancelled and the inflated colour list is put back.
        if (initialized) {
            colorAnimator?.cancel()
            color?.let {
                gradient?.setColor(it)
            }
        }
        // While loading, every enable request is overridden to false.
        if (isLoading) {
            super.setEnabled(false)
        } else {
            super.setEnabled(enabled)
        }
    }
}
