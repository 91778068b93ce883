/*
 * Shows a min/max pair of inputs for a RangeFilter. setFilter copies the filter's titles, hints
 * and input type into the inflated layout and wires the listeners. Edits in either field are
 * written into the stored filter and re-check whether the clear button shows. The clear button
 * empties the filter and reloads both fields from it.
 */
package com.wellevia.lightversion.v2.ui.filtering

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellevia.lightversion.databinding.RangeFilterViewBinding
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.domain.filters.RangeFilter

class RangeFilterView :LinearLayout,BaseFilterView<RangeFilter<*>>{

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    val binding = RangeFilterViewBinding.inflate(LayoutInflater.from(context),this,true)

    override var _filter :RangeFilter<*>?=null

    constructor(context: Context):this(context,null)
    constructor(context: Context, attrs:AttributeSet?):this(context,attrs,0)
    constructor(context: Context, attrs:AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr) {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setFilter(filter: RangeFilter<*>){
        super.setFilter(filter)
        binding.tvTitle.text=filter.title
        binding.tvRangeStartTitle.text=filter.minTitle
        binding.etRangeStart.hint = filter.minPlaceholder
        binding.tvRangeEndTitle.text=filter.maxTitle
        binding.etRangeEnd.hint=filter.maxPlaceholder

        binding.etRangeStart.afterTextChanged {
            _filter?.min = it
            refreshState()
        }

        binding.etRangeEnd.afterTextChanged {
            _filter?.max = it
            refreshState()
        }

        // Input type is applied to both fields together, and they keep the layout default when the
        // filter gives none.
        _filter?.inputType?.let {
            binding.etRangeStart.inputType=it
            binding.etRangeEnd.inputType=it
        }

        // Clears through the filter passed to setFilter, then pulls min and max back from _filter
        // into the fields.
        binding.btnClear.setOnClickListener {
            filter.clear()
            refreshTexts()
        }

        refreshState()
        refreshTexts()

    }

    private fun refreshState(){
        // Visible while either bound has non-blank text; for example, min "5" with max empty shows
        // it.
        binding.btnClear.showIf {
            _filter?.min.isNullOrBlank().not() || _filter?.max.isNullOrBlank().not()
        }
    }

    private fun refreshTexts(){
        binding.etRangeStart.setText(_filter?.min)
        binding.etRangeEnd.setText(_filter?.max)
    }

}
