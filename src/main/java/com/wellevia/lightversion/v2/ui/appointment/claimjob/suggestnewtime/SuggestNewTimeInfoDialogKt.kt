/*
 * Lays out the informational sheet content as a single centered column: a title, a subtitle, a
 * "How does it work?" heading, two bulleted explanations and a confirm button that calls the
 * caller's dismiss callback. The content holds no state, every string is hard-coded, and all text
 * and bullets use PulsColors.smokingBlue on a white rounded card. The JvmName annotation fixes the
 * generated JVM class name that Java callers see.
 */
@file:JvmName("SuggestNewTimeInfoDialogKt")

package com.wellevia.lightversion.v2.ui.appointment.claimjob.suggestnewtime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton

@Composable
fun SuggestNewTimeInfoDialogView(dismiss: () -> Unit) {
    // Modifier order matters here: the first 10dp padding sits outside the white rounded
    // background and leaves a transparent margin, and the 12dp padding applied after the
    // background insets the content inside the card. The text therefore starts 22dp from the outer
    // edge.
    Column(modifier = Modifier
        .padding(10.dp)
        .background(
            Color.White,
            RoundedCornerShape(10.dp)
        )
        .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed Spacers set every vertical gap (18, 8, 24, 12, 12 and 27 dp) because
        // Arrangement.Top adds no spacing between children.
        Spacer(modifier = Modifier.height(18.dp))
        // fillMaxWidth makes each Text as wide as the column, so its text is start-aligned even
        // though the column uses CenterHorizontally. Only children narrower than the column get
        // centered.
        Text(text = "Suggest a new time frame",
            modifier = Modifier.fillMaxWidth() ,
            color = PulsColors.smokingBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "Select the time frame(s) you want to suggest to the customer",
            modifier = Modifier.fillMaxWidth() ,
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = "How does it work?",
            modifier = Modifier.fillMaxWidth() ,
            color = PulsColors.smokingBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Each bullet row pairs a 4dp dot with text that can wrap. Alignment.Top pins the dot to
        // the top of the row, and its 8dp vertical padding moves it down beside the first line
        // instead of leaving it at the row's top edge.
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            Box(modifier = Modifier
                .padding(vertical = 8.dp)
                .size(4.dp)
                .background(PulsColors.smokingBlue, CircleShape))
            Spacer(modifier = Modifier.width(8.dp))
            // Row measures its children in order, so fillMaxWidth here takes only the width left
            // after the dot and the 8dp spacer. Long text wraps inside that width.
            Text(text = "If no technician claims the job for the original time requested by the customer, we’ll send your proposed times to the customer for them to review",
                modifier = Modifier.fillMaxWidth() ,
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // This row repeats the first bullet's layout, so change both rows together to keep them
        // matching.
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            Box(modifier = Modifier
                .padding(vertical = 8.dp)
                .size(4.dp)
                .background(PulsColors.smokingBlue, CircleShape))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "If they accept one of your proposed times the job will be assigned to you",
                modifier = Modifier.fillMaxWidth() ,
                color = PulsColors.smokingBlue,
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(27.dp))
        // onClick only forwards to dismiss, so the caller decides what closing the content means.
        PulsMainButton(title = "Got it", onClick = { dismiss() })
    }
}
