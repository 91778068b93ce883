/*
 * Shows a short text tip as a Compose popup that stays put at a fixed offset and closes only
 * through its dismiss callback; InfoRow in Views.kt uses it for its info icon.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.graphics.Color
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText

/**
 * A dark bubble with the given text, placed at staticOffset from its parent while visible; a tap
 * outside it or Back calls dismiss.
 */
@Composable
fun InfoPopup(
    visible: Boolean,
    content: String,
    staticOffset: DpOffset,
    dismiss: () -> Unit,
) {
    // Returning before Popup means nothing is composed while hidden, so the popup window goes away
    // when visible turns false.
    if (!visible) return
    // Popup takes its offset in pixels, so the Dp offset is converted with the current density:
    // 20.dp at density 2 becomes 40px.
    val offset = with(LocalDensity.current) {
        IntOffset(staticOffset.x.roundToPx(), staticOffset.y.roundToPx())
    }
    // focusable = true lets the popup receive Back presses, which, like outside taps, arrive as
    // onDismissRequest.
    Popup(
        offset = offset,
        onDismissRequest = dismiss,
        properties = PopupProperties(focusable = true),
    ) {
        PulsText(
            text = content,
            modifier = Modifier
                .widthIn(max = 240.dp)
                .background(PulsColors.smokingBlue, RoundedCornerShape(8.dp))
                .padding(12.dp),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}
