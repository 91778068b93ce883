/*
 * Snapshot holding available and selected service groups, whether selection is allowed, the price
 * total, hour and payout estimates, and a loading flag.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

data class UiState(
    val availableItems: List<ServicesGroupUiState>? = null,
    val selectedServices: List<ServicesGroupUiState>? = null,
    val canSelectServices: Boolean = false,
    val servicesTotalPrice: Double = 0.0,
    val estimatedHours: Double? = null,
    val estimatedHoursReason: String? = null,
    val totalPayout: Double? = null,
    val payoutHourlyRate: Double? = null,
    val isLoading: Boolean = false,
)
