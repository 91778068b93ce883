/*
 * Opens the given modal bottom sheet, suspending until it is shown, so it must run in a coroutine.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun showMembershipBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.show()
}
