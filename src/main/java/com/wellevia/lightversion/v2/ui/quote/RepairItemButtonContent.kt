/*
 * Renders a compact "Repair Item" button with a plus icon. Its click launches a coroutine in the
 * given scope that first passes an empty filter list to the view model and then opens the bottom
 * sheet.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RepairItemButtonContent(
    scope: CoroutineScope,
    viewModel: CreateQuoteViewModel,
    sheetState: ModalBottomSheetState,
) {
    BasePulsButton(
        title = "Repair Item",
        height = 36.dp,
        minWidth = 12.dp,
        leadingContent = { Icon(Icons.Default.Add, contentDescription = null) },
        onClick = { scope.launch {
            // Filtering is reset before show() is called, so the change is already made when the
            // sheet starts to appear.
            viewModel.setServicesFiltering(emptyList())
            sheetState.show()
        } },
    )
}
