package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import kotlinx.coroutines.CoroutineScope

/**
 * The mutable holders belong to the caller and are passed through unchanged, so the body and the
 * sheet actions all read and write the same instances.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CreateQuoteScreenContent(
    viewModel: CreateQuoteViewModel,
    dismiss: () -> Unit,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<UiState>,
    editedService: MutableState<Service?>,
    inEditMode: MutableState<Boolean>,
    selectedCategory: MutableState<ServiceCategory?>,
    techPayoutInfoPopupVisible: MutableState<Boolean>,
    onQuoteCreated: () -> Unit
) {
    BaseScreen(viewModel) {
        CreateQuoteScreenBody(
            dismiss = dismiss,
            scope = scope,
            viewModel = viewModel,
            sheetState = sheetState,
            uiState = uiState,
            editedService = editedService,
            inEditMode = inEditMode,
            selectedCategory = selectedCategory,
            techPayoutInfoPopupVisible = techPayoutInfoPopupVisible,
            onQuoteCreated = onQuoteCreated
        )
    }
}
