/*
 * A row view that inflates its own layout and sets up a title, optional details text, a start
 * icon, an end icon, an arrow and a new tag from XML attributes. initialize runs once during
 * construction. setDetails and setTitle let code change the text afterwards. The arrow's
 * visibility is controlled both by the hideArrow attribute and by setDetails, so whichever runs
 * last decides it.
 */
package com.wellevia.lightversion.v2.ui.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.SettingsRowViewLayoutBinding
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.extentions.showIf

class SettingsRowView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Declared before the init block so the layout is already inflated and attached to this view
     * when initialize writes into it.
     */
    val binding =
        SettingsRowViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet) {
        // Reads the SettingsRowView styleable with no default style. Missing strings and drawables
        // come back null, and missing booleans come back false.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SettingsRowView,
            0, 0
        )

        try {
            val title = typedArray.getString(R.styleable.SettingsRowView_tvtitle)
            val details = typedArray.getString(R.styleable.SettingsRowView_tvdetails)
            // The ivendicon attribute fills the start ivIcon, while the icon attribute fills
            // endDrawable.
            val iconDrawable = typedArray.getDrawable(R.styleable.SettingsRowView_ivendicon)
            val endIconDrawable = typedArray.getDrawable(R.styleable.SettingsRowView_icon)
            val hideArrow =
                typedArray.getBoolean(R.styleable.SettingsRowView_hideArrow, false)
            val icArrow =
                typedArray.getDrawable(R.styleable.SettingsRowView_icArrow)
            val showNewTag =
                typedArray.getBoolean(R.styleable.SettingsRowView_showNewTag, false)

            binding.tvTitle.text = title

            setDetails(details)

            // Runs after setDetails, so hideArrow overrides the visibility setDetails just chose.
            // For example, with hideArrow false and non-empty details, the arrow is shown again.
            binding.ivArrow.showIf(!hideArrow)

            if (iconDrawable != null) {
                binding.ivIcon.setImageDrawable(iconDrawable)
            }

            if (endIconDrawable != null) {
                binding.endDrawable.setImageDrawable(endIconDrawable)
                // This is the only place endDrawable is made visible. Without the attribute, it
                // keeps the visibility the layout gives it.
                binding.endDrawable.show()
            }

            if (icArrow != null) {
                binding.ivArrow.setImageDrawable(icArrow)
            }

            // The start icon is hidden entirely when no drawable is supplied.
            binding.ivIcon.showIf(iconDrawable != null)

            binding.newTag.showIf(showNewTag)

        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Null or empty details hide the text and show the arrow; details such as "On" show the text
     * and hide the arrow. Calling this after construction overrides the hideArrow attribute.
     */
    fun setDetails(details: String?) {
        binding.tvDetails.text = details
        binding.tvDetails.showIf(details?.isNotEmpty() == true)
        binding.ivArrow.showIf(details?.isEmpty() != false)
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }
}
