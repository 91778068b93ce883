/*
 * Hosts the quote-creation content under a modal bottom sheet whose body depends on shared
 * remembered state. When editedService is null the sheet shows AddServiceScreen for
 * selectedCategory. Otherwise it shows a part dialog or a labor-cost dialog for that service, and
 * the dialog's result goes to the view model as a replacement or a new selection. The same state
 * holders and sheet state are passed to CreateQuoteScreenContent, so both sides read and write one
 * copy. Dismissing a dialog goes through hideSheet, and the sheet reaching Hidden also clears the
 * edit state.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CreateQuoteScreen(
    viewModel: CreateQuoteViewModel,
    onQuoteCreated: () -> Unit,
    dismiss: () -> Unit
) {
    // UiState() is shown until the flow's first emission, and collection pauses while the
    // lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle(initialValue = UiState())
    val scope = rememberCoroutineScope()
    // Null picks AddServiceScreen as sheet body, and a non-null value picks one of the two
    // dialogs.
    val editedService = remember { mutableStateOf<Service?>(null) }
    val selectedCategory = remember { mutableStateOf<ServiceCategory?>(null) }
    val inEditMode = remember { mutableStateOf(false) }
    val sheetVisible = remember { mutableStateOf(false) }

    // skipHalfExpanded makes show() go straight to Expanded, and the lambda returns true so no
    // state change is ever refused.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        // Closing the sheet clears the edit state
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                editedService.value = null
                selectedCategory.value = null
                inEditMode.value = false
            }
            true
        },
        skipHalfExpanded = true
    )

    ModalBottomSheetLayout(
        sheetContent = {
            editedService.value?.let { service ->
                if (editedService.value?.isPartService() == true) {
                    // Quantity input is hidden when editing an existing entry, because an edit
                    // swaps one service rather than adding a count.
                    AddPartDialog(
                        service = service,
                        category = selectedCategory.value,
                        showQuantity = !inEditMode.value,
                        onDismiss = { hideSheet(scope, sheetState, editedService, selectedCategory) },
                        onAdd = {
                            if (inEditMode.value) {
                                // Each returned service is replaced against the same editedService
                                // value, since hideSheet runs only after the loop.
                                it.forEach { newService ->
                                    viewModel.replaceService(
                                        editedService.value,
                                        newService,
                                        selectedCategory.value
                                    )
                                }
                            } else {
                                // Outside edit mode the whole returned list is added as new
                                // selections under selectedCategory.
                                viewModel.selectService(it, selectedCategory.value, true)
                            }
                            hideSheet(scope, sheetState, editedService, selectedCategory)
                        }
                    )
                } else {
                    // Labor costs are only ever edited here, so no title field is shown and the
                    // result always replaces editedService.
                    InputLaborCostDialog(
                        service = service,
                        showTitleField = false,
                        onDismiss = { hideSheet(scope, sheetState, editedService, selectedCategory) },
                        onConfirm = {
                            viewModel.replaceService(
                                editedService.value,
                                it,
                                selectedCategory.value
                            )
                            hideSheet(scope, sheetState, editedService, selectedCategory)
                        }
                    )
                }

            } ?: run {

                // The category goes in both as the object and as its id, and both are null when no
                // category is selected.
                AddServiceScreen(
                    viewModel = viewModel,
                    serviceCategory = selectedCategory.value,
                    bottomSheetState = sheetState,
                    serviceCategoryId = selectedCategory.value?.id
                )
            }

        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    ) {
        // Gets the same state holders, so it can set the edit state and the category before the
        // sheet opens.
        CreateQuoteScreenContent(
            viewModel = viewModel,
            dismiss = dismiss,
            scope = scope,
            sheetState = sheetState,
            uiState = uiState,
            editedService = editedService,
            inEditMode = inEditMode,
            selectedCategory = selectedCategory,
            techPayoutInfoPopupVisible = sheetVisible,
            onQuoteCreated = onQuoteCreated
        )
    }
}


/**
 * Clears editedService before hide() starts, so the sheet body switches to AddServiceScreen while
 * it animates out; inEditMode is left unchanged here.
 */
private fun hideSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    editedService: MutableState<Service?>,
    selectedCategory: MutableState<ServiceCategory?>
) {
    // hide() suspends, so this runs in the composition's scope rather than in the click callback.
    scope.launch {
        editedService.value = null
        selectedCategory.value = null
        sheetState.hide()
    }
}
