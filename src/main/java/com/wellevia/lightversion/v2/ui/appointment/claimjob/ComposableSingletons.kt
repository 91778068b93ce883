package com.wellevia.lightversion.v2.ui.appointment.claimjob

import androidx.compose.runtime.Composable

/**
 * Kept as a property, so every use shares one lambda instance.
 */
internal object `ComposableSingletons$ConfirmClaimFragmentKt` {
    // Shared composable lambda that renders the cancel-job disclaimer
    internal val lambda_1: @Composable () -> Unit = {
        CancelJobDisclaimerView()
    }
}
