/*
 * Converts a pixel count to Dp using the density of the current composition.
 */
package com.wellevia.lightversion.v2.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }
