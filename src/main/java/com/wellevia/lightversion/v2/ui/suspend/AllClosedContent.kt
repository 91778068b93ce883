/*
 * Renders the all-closed view, disabled while the view model is loading. A tap calls
 * setUserToActiveIfNeeded with a callback that starts the main activity from the fragment's
 * activity.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.wellevia.lightversion.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AllClosedContent(
    private val viewModel: Suspend2FragmentViewModel,
    private val coroutineScope: CoroutineScope,
    private val fragment: Suspend2Fragmnet,
    private val bottomSheetScaffoldState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        val isLoading = viewModel.isLoading
        AllAppointmnetsClosedView(enabled = !isLoading) { onAllAppointmentsClosed(viewModel, fragment) }
        // This launch runs on each composition because hide() suspends, so the sheet is closed
        // whenever this content is shown.
        coroutineScope.launch { bottomSheetScaffoldState.hide() }
    }

    private fun onAllAppointmentsClosed(
        model: Suspend2FragmentViewModel,
        fragment: Suspend2Fragmnet
    ) {
        model.setUserToActiveIfNeeded { Router.startMainActivity(fragment.requireActivity()) }
    }
}
