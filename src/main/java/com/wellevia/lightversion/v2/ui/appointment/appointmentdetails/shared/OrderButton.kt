/*
 * Renders an order button with a title, a total, a tax note and a badge with a bag icon, and
 * implements LoadingButton so callers can put it into a loading state. Both the loading state and
 * setButtonEnabled go through setAcceptClicks and swap the main background between a grey and a
 * blue drawable. Loading also fades the content to alpha 0 and shows the spinner. isCleanMode
 * switches between the default views and a single clean title, and setTitle writes both titles so
 * either mode shows the same text.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.OrderButtonBinding
import com.wellevia.lightversion.v2.extensions.isGone
import com.wellevia.lightversion.v2.extensions.setGone
import com.bridelor.technicians.domain.utils.rx.LoadingButton

class OrderButton : ConstraintLayout, LoadingButton {
    val binding: OrderButtonBinding = OrderButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Not stored: the value is read back from the excludeTax view's gone state, so it reflects the
     * view directly.
     */
    var isTaxVisible: Boolean
        get() = !binding.excludeTax.isGone()
        set(value) {
            binding.excludeTax.setGone(!value)
        }

    fun setBagIconVisibility(visible: Boolean) {
        binding.tvBadge.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Clean mode hides the default group and the button title and leaves tvCleanTitle visible;
     * setting false reverses this.
     */
    var isCleanMode: Boolean = false
        set(value) {
            binding.groupDefaultViews.setGone(value)
            binding.tvBtnTitle.setGone(value)
            binding.tvCleanTitle.setGone(value)
            binding.tvCleanTitle.setGone(!value)
            field = value
        }

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0, 0)
    constructor(context: Context, set: AttributeSet?, defStyle: Int) : this(context, set, defStyle, 0)
    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle) {
        // Tax visibility is hidden when unset. The TypedArray is recycled even if the read throws.
        val a = context.theme.obtainStyledAttributes(attrs,
                R.styleable.OrderButton, 0, 0)
        try {
            isTaxVisible = a.getBoolean(R.styleable.OrderButton_isTaxVisible
                    , false
            )
        } finally {
            a.recycle()
        }
        // Starts in the non-loading state, which accepts clicks and applies the blue background.
        isLoading(false)
    }

    fun setTitle(title: String) {
        binding.tvBtnTitle.text = title
        binding.tvCleanTitle.text = title
    }

    fun setTotal(total: String) {
        binding.tvTotal.text = total
    }

    fun setBadgeText(text: String) {
        binding.tvBadge.text = text
    }

    fun setBadgeVisibility(visibility: Int) {
        // Deferred with post, so it runs after work already queued on the UI thread and overrides
        // a setBagIconVisibility call made earlier in the same pass.
        post {
            binding.tvBadge.setVisibility(visibility)
            binding.ivImage.setVisibility(visibility)
        }
    }

    // Loading
    var isLoading: Boolean = false
    override fun getIsLoading() = isLoading
    override fun isLoading(loading: Boolean) {
        isLoading = loading
        setAcceptClicks(!loading)
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        // Alpha 0 hides the content but keeps its layout space, so the button keeps its size while
        // the spinner shows.
        val alpha = if (loading) 0f else 1f
        binding.tvBtnTitle.alpha = alpha
        binding.ivImage.alpha = alpha
        binding.tvBadge.alpha = alpha
        binding.tvTotal.alpha = alpha
        binding.viSeparator.alpha = alpha
        binding.excludeTax.alpha = alpha
        binding.tvCleanTitle.alpha = alpha
        if(loading) binding.clOrderButtonMain.background = context.getDrawable(R.drawable.big_grey_button) else binding.clOrderButtonMain.background = context.getDrawable(R.drawable.button_blue_enabeld_grey_disabled)
    }

    /**
     * Leaves isLoading unchanged; a later isLoading(false) accepts clicks again and restores the
     * blue background.
     */
    fun setButtonEnabled(enabled: Boolean) {
        setAcceptClicks(enabled)
        if(!enabled) binding.clOrderButtonMain.background = context.getDrawable(R.drawable.big_grey_button) else binding.clOrderButtonMain.background = context.getDrawable(R.drawable.button_blue_enabeld_grey_disabled)
    }

    // Click Handling
    private fun setAcceptClicks(value: Boolean) {
        isEnabled = value
        isClickable = value
    }

}
