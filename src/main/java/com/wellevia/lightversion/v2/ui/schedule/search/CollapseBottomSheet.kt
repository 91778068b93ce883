/*
 * Suspends until the scaffold's bottom sheet finishes collapsing, so it must be called from a
 * coroutine.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun collapseBottomSheet(
    bottomSheetScaffoldState: BottomSheetScaffoldState,
) {
    bottomSheetScaffoldState.bottomSheetState.collapse()
}
