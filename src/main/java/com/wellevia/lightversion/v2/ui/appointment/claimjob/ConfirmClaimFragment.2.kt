package com.wellevia.lightversion.v2.ui.appointment.claimjob

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.unassign.CancelJobDisclaimerDetails
import com.wellevia.lightversion.v2.ui.compose.PulsColors

@Composable
private fun CancelJobDisclaimerView() {
    // Held with remember, so the expanded state survives recomposition but resets when the
    // composable leaves the composition.
    var showDetails by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        val text = buildAnnotatedString {
            // This sentence takes the Text's orange color; only the "See details" span below is
            // restyled blue.
            append("Canceling the job within 48 hours of the scheduled time may result in a cancelation fee")

            withStyle(
                style =
                    SpanStyle(
                        color = PulsColors.pulsBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
            ) {
                // The leading newline puts "See details" and the arrow on their own line under the
                // fee sentence.
                append("\nSee details ")
            }
            // The key "imageId" must match the key in inlineContent below, or the arrow
            // placeholder is left empty.
            appendInlineContent("imageId")
        }

        val inlineContent = mapOf(
            Pair(
                "imageId",
                InlineTextContent(
                    Placeholder(
                        width = 8.sp,
                        height = 7.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {

                    // Rotates the arrow from 0 to 180 degrees over 250 ms each time showDetails
                    // flips, so it points up while the details are open.
                    val angle: Float by animateFloatAsState(
                        targetValue = if (showDetails) 180f else 0f,
                        animationSpec = tween(250)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 0.dp)
                            .rotate(angle),
                        colorFilter = ColorFilter.tint(color = PulsColors.pulsBlue)
                    )
                }
            )
        )

        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { showDetails = !showDetails },
            text = text,
            color = Color(0xFFD46E53),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            inlineContent = inlineContent
        )

        // The details are composed only while expanded.
        if (showDetails) {
            Column {
                Spacer(Modifier.height(14.dp))
                Text(
                    text = "Cancelation fees explained",
                    modifier = Modifier.fillMaxWidth(),
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(5.dp))
                CancelJobDisclaimerDetails()
            }
        }
    }
}
