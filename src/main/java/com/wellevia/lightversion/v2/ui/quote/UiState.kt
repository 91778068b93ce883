/*
 * Gathers one screen state: available items, selected groups and categories, the services price
 * total and a loading flag.
 */
package com.wellevia.lightversion.v2.ui.quote

data class UiState(
    val availableItems: List<ItemUiState>? = null,

    val selectedServices: List<ServicesGroupUiState>? = null,

    val selectedServiceCategories: List<ServiceCategoryUiState> = emptyList(),

    val canSelectServices: Boolean = false,
    val servicesTotalPrice: Double = 0.0,
    val isLoading: Boolean = false
)
