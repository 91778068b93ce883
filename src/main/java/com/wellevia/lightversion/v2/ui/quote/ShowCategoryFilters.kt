/*
 * Restricts the view model's service filter to categories, then suspends while the sheet opens.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ModalBottomSheetState

suspend fun showCategoryFilters(
    viewModel: CreateQuoteViewModel,
    sheetState: ModalBottomSheetState,
) {
    viewModel.setServicesFiltering(listOf(Filters.CATEGORIES))
    sheetState.show()
}
