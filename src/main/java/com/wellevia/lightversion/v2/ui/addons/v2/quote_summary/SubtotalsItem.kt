/*
 * Passes the summary items, the total with tax and the tax from the current UiState to
 * SubtotalsView.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun SubtotalsItem(uiState: State<UiState>) {
    // A null summaryItems list is shown as an empty one.
    SubtotalsView(
        uiState.value.summaryItems ?: emptyList(),
        uiState.value.totalPriceWithTax,
        uiState.value.taxPrice
    )
}
