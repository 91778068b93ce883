/*
 * Adapts a per-item span function to an index-based one. invoke looks up items[index] and runs
 * span with the given LazyGridItemSpanScope as its receiver.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemsSpanLambda(private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,private val items: List<*> ) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])

}
