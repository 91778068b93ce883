/*
 * Renders the icon of a circular button inside the caller's RowScope. It is tinted blue when
 * enabled and uses the supplied gray otherwise.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

internal class CircleIconButtonContent(
    private val isEnabled: Boolean,
    private val gray: Color,
    private val size: Dp,
    private val icon: ImageVector
) {
    @Composable
    operator fun RowScope.invoke() {
        val tint = if (isEnabled) PulsColors.pulsBlue else gray
        // The icon takes 60% of the button size, so 40.dp gives 24.dp. Its null content
        // description gives accessibility services no label from it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(size * 0.6f),
            tint = tint
        )
    }
}
