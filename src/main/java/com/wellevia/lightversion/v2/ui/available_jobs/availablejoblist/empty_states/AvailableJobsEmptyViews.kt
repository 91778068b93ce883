/*
 * Shows a centered empty-state panel with an optional Lottie animation loaded from an asset file,
 * a title, a description and an optional button. When hideAnimation changes, AnimatedContent
 * animates between the two layouts, and both share one composition loaded outside it. The whole
 * panel takes taps without a ripple.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.empty_states

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton

/**
 * Both callbacks are optional; a null callback makes its tap do nothing.
 */
@Composable
fun EmptyView(
    title: String,
    description: String,
    buttonLabel: String?,
    animationFile: String,
    hideAnimation: Boolean = false,
    onButtonClick: (() -> Unit)? = null,
    onViewClicked: (() -> Unit)? = null
) {
    // Loaded once and shared by both animated states. The composition value stays null until the
    // asset loads, and the animation draws nothing while it is null.
    val lottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.Asset(animationFile))
    // Each layout reads its own targetState rather than hideAnimation, so outgoing content keeps
    // its old look while the transition runs.
    AnimatedContent(
        targetState = hideAnimation
    ) { targetState ->

        val interactionSource = remember { MutableInteractionSource() }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onViewClicked?.invoke()
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (!targetState) {
                LottieAnimation(
                    modifier = Modifier.height(120.dp),
                    composition = lottieCompositionResult.value,
                )
            }

            Spacer(modifier = Modifier.height(11.dp))

            Text(
                title, modifier = Modifier
                    .fillMaxWidth(),
                color = Color(0xFF46475C),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                description,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color(0xFF46475C),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(15.dp))

            // The button needs both a visible animation and a non-null label; with hideAnimation
            // true and label "Refresh list", no button is shown.
            if (!targetState && buttonLabel != null) {
                PulsMainButton(buttonLabel, onClick = {
                    onButtonClick?.invoke()
                })
            }
        }
    }
}

/**
 * Calls EmptyView with sample text and default flags, so the animation and the "Refresh list"
 * button both appear.
 */
@Composable
fun EmptyViewPreview() {
    EmptyView(
        "There are no new jobs currently available",
        "Make sure you\u2019re enabled for push notifications so you\u2019ll be alerted once a new job is available",
        "Refresh list",
        "no_jobs_details_missing.json"
    )
}
