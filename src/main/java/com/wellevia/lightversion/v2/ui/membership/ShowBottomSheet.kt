package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.material.ModalBottomSheetState

/**
 * This suspends, so call it from a coroutine, not directly from a click handler.
 */
suspend fun showBottomSheet(state: ModalBottomSheetState) {
  state.show()
}
