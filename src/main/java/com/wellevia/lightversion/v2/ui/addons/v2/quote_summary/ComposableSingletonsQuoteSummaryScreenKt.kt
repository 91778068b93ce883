/*
 * Holds one shared composable lambda that draws the send-quote drawable tinted white, which the
 * send button uses as its trailing content.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.wellevia.lightversion.R

/**
 * Because the lambda lives in an object, each use of it reuses the same instance.
 */
internal object ComposableSingletonsQuoteSummaryScreenKt {
    // White "send quote" icon shown at the end of the send button
    val sendQuoteIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_send_quote),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
