/*
 * Wraps a screen's content in a full-size Scaffold whose snackbar host takes its state from the
 * view model's snackbarHostState. Snackbars whose visuals are PulsSnackBarVisuals use their own
 * colors, and any others use the Material defaults. The content is drawn inside a Box. While the
 * view model's isScreenLoading is true, a translucent overlay with a centred blue spinner is
 * stacked on top of it.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.wellevia.lightversion.ui.BaseViewModel

@Composable
fun BaseScreen(
    viewModel: BaseViewModel,
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            SnackbarHost(
                hostState = viewModel.snackbarHostState,
                snackbar = { data ->
                    val visuals = data.visuals
                    if (visuals is PulsSnackBarVisuals) {
                        // Custom visuals carry their own container, text and action colors, and
                        // these are passed straight to the Material Snackbar.
                        Snackbar(
                            snackbarData = data,
                            containerColor = visuals.backgroundColor,
                            contentColor = visuals.textColor,
                            actionColor = visuals.actionTextColor,
                        )
                    } else {
                        // Visuals of any other type fall back to the default Snackbar colors.
                        Snackbar(snackbarData = data)
                    }
                }
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The content is composed first so that the loading overlay, added later in the same
            // Box, is drawn above it and covers it completely.
            content()
            // Reading the state value during composition subscribes this block, so the overlay
            // appears or disappears as soon as the loading flag changes.
            if (viewModel.isScreenLoading.value) {
                // Overlay swallows clicks while the screen is loading
                val source = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PulsColors.transparentWhite)
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = { }
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The fixed 40 by 40 dp spinner is centred by its own align modifier, which
                    // overrides the overlay Box's TopStart alignment.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .align(alignment = Alignment.Center), color = PulsColors.pulsBlue
                    )
                }
            }
        }
    }
}
