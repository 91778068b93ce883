/*
 * Pairs a group name with its service rows; the items list can be reassigned.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

data class ServicesGroupUiState(
    val name: String,
    var items: List<ServiceUiState>
)
