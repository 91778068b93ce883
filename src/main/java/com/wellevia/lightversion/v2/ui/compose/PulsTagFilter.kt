/*
 * Draws a filter chip whose title and current value sit side by side in a rounded, bordered row.
 * isActive switches the fill, the border and the value's colour between the blue and the grey
 * variants. The whole chip reports taps through onClick.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A filter chip showing its title and current value; an active chip is drawn in the brand blue.
 */
@Composable
fun PulsTagFilter(
    title: String,
    isActive: Boolean,
    value: String,
    onClick: () -> Unit
) {
    // Sharing one shape between background and border keeps the fill inside the rounded outline.
    val shape = RoundedCornerShape(16.dp)
    // Used only for the border, so the fill is chosen separately below.
    val color = if (isActive) PulsColors.pulsBlue else PulsColors.gray300
    // clickable comes before padding, so the padded area is tappable as well. background comes
    // before border, so the border is drawn over the fill.
    Row(
        modifier = Modifier
            .height(32.dp)
            .background(if (isActive) PulsColors.lightBlue else Color.White, shape)
            .border(1.dp, color, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title keeps PulsText's default smokingBlue in both states, and only the value
        // changes colour.
        PulsText(text = title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        // The value is blue when the chip is active and gray400 when it is not.
        PulsText(
            text = value,
            color = if (isActive) PulsColors.pulsBlue else PulsColors.gray400,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
