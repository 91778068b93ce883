/*
 * Suspends until the given modal bottom sheet is shown, so it must be called from a coroutine.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showBottomSheet(state: ModalBottomSheetState) {
  state.show()
}
