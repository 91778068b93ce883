/*
 * Draws the rating card: a review image, a centered headline and three stacked buttons. Each
 * button calls onAction with a fixed index: 0 for Yes, 1 for No and 2 for Ask me later. The caller
 * decides what each index means, and with the default onAction the buttons do nothing.
 */
@file:JvmName("AppRatingDialogFragmentKt")

package com.bridelor.consumers.ui.apprating

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.GrayBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.LinkButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.savers.R

@Composable
fun AppRatingView(
    onAction: (Int) -> Unit = {},
) {
    // Modifier order sets the layout: the first 24dp horizontal padding lies outside the white
    // rounded background as margin, and the second padding lies inside it. For a 360dp-wide window
    // the card is 312dp wide, and its content area is 312 - 35 - 35 = 242dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(
                start = 35.dp,
                top = 30.dp,
                end = 35.dp,
                bottom = 23.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // App review image
        Image(
            painter = painterResource(id = R.drawable.ic_app_review),
            contentDescription = ""
        )

        Spacer(modifier = Modifier.height(18.dp))

        // Enjoying Puls app text
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Enjoying Puls app?",
            color = PulsColors.smokingBlue,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(37.dp))

        // remember(onAction) keeps one click lambda across recompositions and builds a new one
        // only when onAction is a different instance. The two buttons below work the same way.
        PulsMainButton(
            modifier = Modifier.fillMaxWidth(),
            title = "Yes",
            onClick = remember(onAction) { { onAction(0) } },
        )

        Spacer(modifier = Modifier.height(20.dp))

        GrayBorderWhiteButton(
            modifier = Modifier.fillMaxWidth(),
            title = "No",
            onClick = remember(onAction) { { onAction(1) } },
        )

        Spacer(modifier = Modifier.height(20.dp))

        // This button gets no fillMaxWidth, so the Column's CenterHorizontally sets where it sits
        // across the card.
        LinkButton(
            title = "Ask me later",
            onClick = remember(onAction) { { onAction(2) } },
            textColor = PulsColors.smokingBlue,
        )
    }
}
