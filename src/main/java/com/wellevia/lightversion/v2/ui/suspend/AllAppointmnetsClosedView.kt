/*
 * Shows a centred confirmation screen for when every open job has been closed and the suspension
 * lifted. It stacks an illustration, a heading, a message and a full-width button, with fixed gaps
 * between them. The view keeps no state of its own: the caller decides whether the button is
 * enabled and gets the tap through onGoToHomeClicked.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Only the button depends on the parameters, so everything else looks the same on every call.
 */
@Composable
fun AllAppointmnetsClosedView(
    enabled: Boolean,
    onGoToHomeClicked : () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_all_appointments_closed),
            contentDescription = ""
        )
        // The gaps step from 20 dp to 10 dp to 30 dp, which keeps the heading close to its message
        // and sets the button further apart.
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "Well done!",
            color = PulsColors.smokingBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "Thank you, you've now closed all open jobs and have been removed from suspension. In the future, please close out jobs right after the job or by the end of the day of service to avoid future suspension",
            color = PulsColors.smokingBlue,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The lambda passes the tap to onGoToHomeClicked, and the button is disabled while enabled
        // is false.
        PulsMainButton(
            modifier = Modifier.fillMaxWidth(),
            title = "Go to home page",
            onClick = { onGoToHomeClicked() },
            enabled = enabled
        )
    }
}


/**
 * The preview shows the screen with the button disabled.
 */
@Preview
@Composable
fun AllAppointmnetsClosedViewPreview() {
    AllAppointmnetsClosedView(
        enabled = false,
        onGoToHomeClicked = {},
    )
}
