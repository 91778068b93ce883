/*
 * Draws a Send button with the white send icon after the title and calls onSendQuote on click.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton

@Composable
internal fun SendQuoteButton(onSendQuote: () -> Unit) {
    // The click lambda is remembered per onSendQuote, so it is rebuilt only when that callback
    // changes.
    BasePulsButton(
        title = "Send",
        minWidth = 36.dp,
        trailingContent = ComposableSingletonsQuoteSummaryScreenKt.sendQuoteIcon,
        onClick = remember(onSendQuote) { { onSendQuote() } }
    )
}
