/*
 * Handles a filter picked inside one category. It asks the view model which available services
 * match that filter, updates the shared holders to suit the result, and then shows the sheet in
 * either case.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory

// A single matching service is opened directly; otherwise the sheet shows the filtered list.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun serviceFilterSheetAction(
    viewModel: CreateQuoteViewModel,
    filters: Filters,
    categoryUiState: ServiceCategoryUiState,
    sheetState: ModalBottomSheetState,
    editedService: MutableState<Service?>,
    inEditMode: MutableState<Boolean>,
    selectedCategory: MutableState<ServiceCategory?>,
) {
    val filtered = viewModel.filterAvailableServices(listOf(filters))
    // On exactly one match, that service is placed in editedService with inEditMode false, the
    // opposite of the edit path. Here first() cannot throw, because size is 1.
    if (filtered.size == 1) {
        editedService.value = filtered.first()
        // This assignment mutates the Service object itself, and it writes null when the category
        // has no serviceCategory.
        editedService.value?.serviceCategoryId = categoryUiState.serviceCategory?.id
        inEditMode.value = false
        selectedCategory.value = categoryUiState.serviceCategory
    } else {
        viewModel.setServicesFiltering(listOf(filters))
        selectedCategory.value = categoryUiState.serviceCategory
    }
    sheetState.show()
}
