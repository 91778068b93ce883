/*
 * Suspends while the modal bottom sheet hides, then calls loadAppointments(true) on the view model
 * once the sheet is gone.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
suspend fun hideSheetAndReloadAppointments(
    bottomSheetScaffoldState: ModalBottomSheetState,
    viewModel: Suspend2FragmentViewModel
) {
    bottomSheetScaffoldState.hide()
    viewModel.loadAppointments(
        true
    )
}
