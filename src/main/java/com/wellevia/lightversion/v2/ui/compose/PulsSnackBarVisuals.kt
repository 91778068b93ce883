package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color

/**
 * Snackbar content with its own colours; BaseScreen's snackbar host draws it with them.
 */
class PulsSnackBarVisuals(
    override val actionLabel: String?,
    override val message: String,
    val backgroundColor: Color,
    val textColor: Color,
    val actionTextColor: Color,
) : SnackbarVisuals {
    override val withDismissAction = false
    override val duration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite
}
