/*
 * Draws a ConstraintLayout row as one of four wizard states and can switch into a loading mode.
 * The init block reads the left icon, text and editable flag from the AppointmentWizzardButton
 * styleable. Setting state or editable re-runs refreshCurrentState, which picks the icon,
 * background, tints, arrow and edit-icon visibility, and clickability. isLoading shows the
 * indicator, dims the child views to half alpha and blocks clicks. When loading ends,
 * stateAcceptsClicks decides clickability using the same rule that refreshCurrentState applies.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentWizzardButtonBinding
import com.bridelor.technicians.domain.utils.rx.LoadingButton

import java.util.Locale

class WizzardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), LoadingButton {


    private var finishedInflate = false
    private var loadingState = false
    /**
     * -1 means no icon attribute was given. refreshCurrentState then skips setImageResource, so
     * the icon view keeps whatever image it last had.
     */
    private var leftIconResId: Int = -1
    private var text: String?
    private var editable: Boolean = true

    enum class State {
        DISABLED,
        ENABLED,
        SELECTED,
        CHECKED,
    }

    /**
     * Every assignment refreshes, even one that repeats the current value. The DISABLED default
     * does not go through the setter, so nothing is applied until the first assignment or
     * onFinishInflate.
     */
    var state: State = State.DISABLED
    set(value) {
        field = value
        refreshCurrentState()
    }

    /**
     * The generated binding inflates its views with this layout as their parent.
     */
    val bindings: AppointmentWizzardButtonBinding =
        AppointmentWizzardButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AppointmentWizzardButton, defStyleAttr, 0)

        leftIconResId = a.getResourceId(R.styleable.AppointmentWizzardButton_left_icon, -1)
        text = a.getString(R.styleable.AppointmentWizzardButton_text)
        editable = a.getBoolean(R.styleable.AppointmentWizzardButton_editable, true)

        a.recycle()
        // Sets the View's own selected flag, which is separate from State.SELECTED.
        isSelected = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflate = true
        refreshCurrentState()
        // Resets the loading visuals and sets clickability from the current state.
        isLoading(false)
    }

    @ColorRes
    private fun getTintColor(): Int {
        // Only SELECTED uses the white tint. Every other state uses the blue tint.
        return when (state) {
            State.DISABLED -> R.color.smoking_blue
            State.CHECKED -> R.color.smoking_blue
            State.SELECTED -> R.color.v2_button_white
            State.ENABLED -> R.color.smoking_blue
        }
    }

    @DrawableRes
    private fun getBackgroundDrawable(): Int {
        return when (state) {
            // 0 makes setBackgroundResource remove the background entirely.
            State.DISABLED -> 0
            State.CHECKED -> 0
            State.SELECTED -> R.drawable.big_blue_button
            State.ENABLED -> R.drawable.big_white_blue_button
        }
    }

    private fun refreshCurrentState() {
        //Default case
        var imageResId = leftIconResId
        var background = getBackgroundDrawable()
        var textColor = ContextCompat.getColor(context, getTintColor())
        var imageColor: Int? = textColor
        var isEnabled = false
        var showArrow = false
        var showEditIcon = false

        when (state) {
            State.DISABLED -> {
                imageResId = R.drawable.ic_appointment_wizzard_button_empty_circle
                // A null imageColor clears the color filter, so the drawable keeps its own colors.
                imageColor = null
            }
            State.CHECKED -> {
                imageResId = R.drawable.ic_appointment_wizzard_button_check
                isEnabled = true
                imageColor = null
                showEditIcon = true
            }
            State.SELECTED -> {
                isEnabled = true
                showArrow = true
                imageResId = R.drawable.ic_appointment_wizzard_button_empty_circle
            }
            State.ENABLED -> {
                isEnabled = true
                showArrow = true
            }
        }

        //Apply state
        if (imageResId != -1) {
            bindings.ivLeftIcon.setImageResource(imageResId)
        }

        // The title is rebuilt from text on every refresh, with the first letter title-cased in
        // the default locale, for example "book" becomes "Book".
        bindings.tvTitle.text = text?.replaceFirstChar {  if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        setBackgroundResource(background)
        if (imageColor != null) {
            bindings.ivLeftIcon.setColorFilter(imageColor, PorterDuff.Mode.SRC_IN)
        } else {
            bindings.ivLeftIcon.colorFilter = null
        }

        bindings.ivArrowIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
        bindings.tvTitle.setTextColor(textColor)

        bindings.ivArrowIcon.visibility = if (showArrow) View.VISIBLE else View.GONE
        // Example: CHECKED with editable false gives true && (true != true), which is false, so
        // the view ignores clicks. This matches stateAcceptsClicks.
        val acceptClicks = isEnabled && ((!editable && state == State.CHECKED) != true)
        setAcceptClicks(acceptClicks)

        bindings.ivEditIcon.visibility = if (showEditIcon && editable) View.VISIBLE else View.GONE

        bindings.loadingIndicator
            .indeterminateDrawable
            .setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    }

    override fun getIsLoading(): Boolean = loadingState

    override fun isLoading(loading: Boolean) {
        loadingState = loading
        // Both conditions must hold: while loading, or in a state that rejects clicks, the view is
        // neither enabled nor clickable.
        setAcceptClicks(!loading && stateAcceptsClicks())
        bindings.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        val alpha = if (loading) 0.5f else 1f
        bindings.ivLeftIcon.alpha = alpha
        bindings.tvTitle.alpha = alpha
        bindings.ivArrowIcon.alpha = alpha
        bindings.ivEditIcon.alpha = alpha
    }

    private fun stateAcceptsClicks(): Boolean = when (state) {
        State.DISABLED -> false
        State.CHECKED -> editable
        State.SELECTED, State.ENABLED -> true
    }

    private fun setAcceptClicks(acceptClicks: Boolean) {
        isEnabled = acceptClicks
        isClickable = acceptClicks
    }

    fun setText(value: String) {
        this.text = value
        // The raw value is shown without capitalization until the next refresh applies
        // title-casing.
        bindings.tvTitle.text = value
    }

    fun setIsEditable(editable: Boolean) {
        this.editable = editable
        // Refreshing updates both the edit icon's visibility and whether a CHECKED button takes
        // clicks.
        refreshCurrentState()
    }

}
