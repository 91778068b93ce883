/*
 * Shows one row per filter, choosing the row view by the filter's concrete class. getItemViewType
 * maps each filter to a code, and onCreateViewHolder builds the matching custom view for that
 * code. onBindViewHolder then hands the filter at that position to the view through
 * BaseFilterView.setFilter.
 */
package com.wellevia.lightversion.v2.ui.filtering

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.filters.FreeTextFilter
import com.bridelor.technicians.domain.filters.OptionsFilter
import com.bridelor.technicians.domain.filters.RangeFilter

class FiltersAdapter(var filters: List<Filter<*, *>>) : RecyclerView.Adapter<FiltersAdapter.ViewHolder>() {
    private val VIEW_TYPE_OPTIONS = 100
    private val VIEW_TYPE_RANGE = 200
    private val VIEW_TYPE_QUERY = 300

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            when (viewType) {
                VIEW_TYPE_OPTIONS -> OptionsFilterView(parent.context)

                VIEW_TYPE_RANGE -> RangeFilterView(parent.context)

                VIEW_TYPE_QUERY -> QueryFilterView(parent.context)
                else -> View(parent.context)
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching class wins; any other filter gets 0, for which onCreateViewHolder
        // creates a plain View.
        return when (filters[position]) {
            is OptionsFilter<*> -> VIEW_TYPE_OPTIONS
            is RangeFilter<*> -> VIEW_TYPE_RANGE
            is FreeTextFilter<*> -> VIEW_TYPE_QUERY
            else -> 0
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The unchecked cast relies on the view made for this position's type accepting this
         * filter's class.
         */
        fun bind(filter: Filter<*, *>) {
            (view as BaseFilterView<Filter<*, *>>).setFilter(filter)
        }
    }
}
