/*
 * Shows the playground info view; dismissing it clears the view model's showPlaygroundInfoPopup
 * flag.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.runtime.Composable

@Composable
internal fun AddMembershipPlaygroundInfo(
    viewModel: AddMembershipViewModel,
) {
    PlaygroundInfoView(
        onDismiss = { viewModel.showPlaygroundInfoPopup = false }
    )
}
