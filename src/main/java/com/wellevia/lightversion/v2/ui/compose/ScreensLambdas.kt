/*
 * Holds one shared composable lambda that renders a Material 3 Snackbar for whatever SnackbarData
 * it receives.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ScreensKt` {
  internal val lambda_1: @Composable (SnackbarData) -> Unit = composableLambdaInstance(
    key = 1414551147,
    tracked = false,
    block = @Composable { data: SnackbarData ->
      val visuals = data.visuals
      // The is-check smart-casts visuals, so its colour fields can be passed to the Snackbar.
      if (visuals is PulsSnackBarVisuals) {
        Snackbar(
          snackbarData = data,
          containerColor = visuals.backgroundColor,
          contentColor = visuals.textColor,
          actionColor = visuals.actionTextColor,
        )
      } else  {
        // Any other SnackbarVisuals falls back to the Snackbar's default colours.
        Snackbar(
          snackbarData = data,
        )
      }
    },
  ) as @Composable (SnackbarData) -> Unit
}
