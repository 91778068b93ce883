/*
 * Collapsible row for a filter with a fixed list of options. setFilter rebuilds one text row per
 * option and wires clicks that change the filter's selection or expanded flag. Each change ends in
 * refreshState, which redraws the title, colors, visibility and arrow from the filter alone, so
 * the filter holds all the state.
 */
package com.wellevia.lightversion.v2.ui.filtering

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.OptionsFilterViewBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.domain.filters.OptionsFilter

class OptionsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BaseFilterView<OptionsFilter<*>> {
    override var _filter: OptionsFilter<*>? = null

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }


    val binding = OptionsFilterViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setFilter(filter: OptionsFilter<*>) {
        super.setFilter(filter)

        // Rows are recycled across filters, so the old option rows must be removed before new ones
        // are added.
        binding.items.removeAllViews()

        _filter?.options?.forEach { s ->
            val view = TextView(context)
            view.setPadding(0, 10.getPx(), 0, 0)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.text = s
            binding.items.addView(view)
            view.setOnClickListener {
                // Multiple selection toggles the tapped option; single selection replaces whatever
                // was chosen, so tapping the chosen option keeps it selected.
                if (_filter?.multipleSelection == true) {
                    if (filter.selectedOptions.contains(s)) {
                        filter.selectedOptions.remove(s)
                    } else {
                        filter.selectedOptions.add(s)
                    }
                } else {
                    filter.selectedOptions.clear()
                    filter.selectedOptions.add(s)
                }
                refreshState()
            }

            binding.btnClear.setOnClickListener {
                filter.clear()
                refreshState()
            }
        }

        // A tap on the row itself toggles whether the options list is shown.
        setOnClickListener {
            filter.expanded = !filter.expanded
            refreshState()
        }

        refreshState()
    }

    /**
     * Example: a filter titled Status with A and B picked gives "Status: A, B"; with three or more
     * picked it gives "Status: 3 selected"; with none it gives just "Status:".
     */
    private fun getTitle(): String {
        val title = "${_filter?.title}:"
        val selected = _filter?.selectedOptions?.size ?: 0
        if (selected == 0) return title

        return "$title ${
            if (selected >= 3) {
                "$selected selected"
            } else {
                _filter?.selectedOptions?.joinToString(", ")
            }
        }"
    }

    private fun refreshState() {
        binding.tvTitle.text = getTitle()
        binding.tvTitle.setTextColor(context.getColor(
            if (_filter?.selectedOptions?.isEmpty() == true) {
                R.color.pulsBlue
            } else {
                R.color.error_red
            }
        ))
        binding.items.showIf { _filter?.expanded == true }
        binding.btnClear.showIf { _filter?.selectedOptions?.isNotEmpty() == true }

        for (i in 0 until binding.items.childCount) {
            // Only TextViews are added to items, so the early return is not reached for the rows
            // built in setFilter.
            val view = binding.items.getChildAt(i) as? TextView ?: return
            val text = view.text
            view.setTextColor(
                ContextCompat.getColor(context,
                    if (_filter?.selectedOptions?.contains(text) == true) {
                        R.color.pulsBlue
                    } else {
                        R.color.almost_black
                    }
                )
            )
        }

        // The arrow is turned 90 degrees while expanded and left unrotated while collapsed.
        binding.ivArrow.rotation = if (_filter?.expanded == true) 90f else 0f
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
