/*
 * Holds one device's name and its grouped services for display.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

data class CustomerDeviceUiState(
    val deviceName: String,
    val serviceGroups: List<ServicesGroupUiState>,
)
