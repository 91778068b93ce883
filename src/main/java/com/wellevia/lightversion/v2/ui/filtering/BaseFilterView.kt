/*
 * Shared contract for filter rows: holds the bound filter, which setFilter stores.
 */
package com.wellevia.lightversion.v2.ui.filtering

import com.bridelor.technicians.domain.filters.Filter

interface BaseFilterView<T : Filter<*, *>> {
    var _filter: T?

    fun setFilter(filter: T) {
        _filter = filter
    }
}
