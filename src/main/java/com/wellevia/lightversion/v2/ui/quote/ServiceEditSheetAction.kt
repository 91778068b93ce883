/*
 * Puts the screen into edit mode for an existing service. It sets inEditMode, stores the service
 * and its category in the shared holders, then suspends while the sheet is shown. Because the
 * holders are written before show(), the sheet content sees the new values from its first frame.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun serviceEditSheetAction(
    serviceUiState: ServiceUiState,
    categoryUiState: ServiceCategoryUiState,
    sheetState: ModalBottomSheetState,
    inEditMode: MutableState<Boolean>,
    editedService: MutableState<Service?>,
    selectedCategory: MutableState<ServiceCategory?>,
) {
    inEditMode.value = true
    editedService.value = serviceUiState.service
    selectedCategory.value = categoryUiState.serviceCategory
    sheetState.show()
}
