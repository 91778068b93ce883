/*
 * Bundles the parts of a button label and emits them left to right: optional start content, the
 * title text, then optional end content. Invoking it as an extension on a RowScope places all
 * three in the caller's Row.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

internal class BasePulsButtonContent(
    private val startContent: @Composable (() -> Unit)?,
    private val title: String,
    private val textModifier: Modifier,
    private val textColor: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight,
    private val textStyle: TextStyle,
    private val endContent: @Composable (() -> Unit)?,
) {
    /**
     * The RowScope receiver makes the caller's Row lay out these children. A null start or end
     * slot emits nothing.
     */
    @Composable
    operator fun RowScope.invoke() {
        startContent?.invoke()
        // A blank title such as "  " emits no Text at all, so only the start and end slots remain.
        if (title.isNotBlank()) {
            // Modifier, color and font size are passed by position, which relies on Text taking
            // them in that order after text.
            Text(
                text = title,
                textModifier,
                textColor,
                fontSize,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
        endContent?.invoke()
    }
}
