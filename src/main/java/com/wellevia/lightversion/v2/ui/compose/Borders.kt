/*
 * Draws dashed lines in two ways. The modifier draws a dashed rounded-rectangle outline behind its
 * content. The composable draws a single horizontal dashed line along the top edge of its canvas.
 * Both convert their Dp inputs to pixels with the current density before drawing.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp) = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

    // Keyed on the pixel values and the color, so the drawing modifier is rebuilt only when one of
    // them changes, for example after a density change.
    val modifier = remember(strokeWidthPx, cornerRadiusPx, color) {
        Modifier.drawWithCache {
            onDrawBehind {
                // The dash pattern is fixed at 10px on and 10px off in raw pixels, so unlike the
                // stroke width it does not scale with density.
                val stroke = Stroke(
                    width = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
                )

                // No size is given, so the outline spans the whole drawing area, and the stroke is
                // centred on that edge.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = stroke
                )
            }
        }
    }
    then(modifier)
}

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashLength: Dp = 4.dp,
    strokeWidth: Dp = 2.dp,
    gapLength: Dp = 2.dp,
    color: Color = Color.Gray
) {
    Canvas(modifier = modifier) {
        // Dash and gap are scaled by density. For example, the defaults of 4.dp and 2.dp at
        // density 2 give 8px dashes and 4px gaps.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashLength.toPx(), gapLength.toPx()),
            0f // No need for phase in this case
        )

        // Drawn at y = 0, so half of the stroke width falls above the canvas top.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f), // Draw horizontally
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}
