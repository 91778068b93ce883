/*
 * Holds quote summary data (devices, service groups, tax totals and a loading flag), and every
 * parameter has a default.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

data class UiState(
    val customerDevicesStates: List<CustomerDeviceUiState>? = null,
    val summaryItems: List<ServicesGroupUiState>? = null,
    var taxPrice: Float = 0f,
    var totalPriceWithTax: Float = 0f,
    val isLoading: Boolean = false
)
