/*
 * Shows the send-video dialog; sending calls sendMembershipDetails, and dismissing clears the view
 * model's showSendVideoPopup flag.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.runtime.Composable

@Composable
internal fun AddMembershipSendVideoDialog(
    viewModel: AddMembershipViewModel,
) {
    SendVideoDialogView(
        viewModel = viewModel,
        onSendVideo = { viewModel.sendMembershipDetails() },
        onDismiss = { viewModel.showSendVideoPopup = false },
    )
}
