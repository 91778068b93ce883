/*
 * Renders a button title as underlined text inside the caller's RowScope, with the given color and
 * font size.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

internal class LinkButtonContent(
    private val title: String,
    private val textColor: Color,
    private val fontSize: TextUnit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The style carries only the underline. The color and fontSize passed to Text take
        // precedence over any values in the style.
        val textStyle = TextStyle(textDecoration = TextDecoration.Underline)
        Text(
            text = title,
            color = textColor,
            fontSize = fontSize,
            style = textStyle
        )
    }
}
