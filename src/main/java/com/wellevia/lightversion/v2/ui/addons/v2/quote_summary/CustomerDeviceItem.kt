/*
 * Renders one lazy-list row from the item at index as a CustomerDeviceView.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The cast throws ClassCastException when the item is not a CustomerDeviceUiState.
 */
@Composable
fun CustomerDeviceItem(
    items: List<Any?>,
    scope: LazyItemScope,
    index: Int
) = CustomerDeviceView(items[index] as CustomerDeviceUiState)
