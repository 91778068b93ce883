/*
 * Row for a free-text filter: an edit field whose text is written into the filter's query as the
 * user types, plus a clear button shown only while the query has non-blank text.
 */
package com.wellevia.lightversion.v2.ui.filtering

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellevia.lightversion.databinding.QueryFilterViewBinding
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.domain.filters.FreeTextFilter

class QueryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BaseFilterView<FreeTextFilter<*>> {
    override var _filter: FreeTextFilter<*>? = null

    val binding = QueryFilterViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setFilter(filter: FreeTextFilter<*>) {
        super.setFilter(filter)
        // Each edit stores the text and re-checks whether the clear button should be visible.
        binding.etQuery.afterTextChanged {
            _filter?.query = it
            refreshState()
        }
        binding.btnClear.setOnClickListener {
            // Clearing empties the filter, then refreshTexts copies the emptied query back into
            // the field.
            filter.clear()
            refreshTexts()
        }
        // Both run on bind so a recycled row shows this filter's title, query and button state.
        refreshState()
        refreshTexts()
    }

    private fun refreshState() {
        binding.btnClear.showIf { _filter?.query?.isNotBlank() == true }
    }

    private fun refreshTexts() {
        binding.tvTitle.text = _filter?.title
        binding.etQuery.setText(_filter?.query)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
