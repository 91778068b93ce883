package com.wellevia.lightversion.v2.ui.addons.services

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsClickableText
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Two tap targets: the 53dp banner strip reports linkClicked, and the row beneath it reports
 * showDiscountedParts.
 */
@Composable
fun MarconeBannerView(
    id: Int = 0,
    showDiscountedParts: () -> Unit,
    linkClicked: () -> Unit
) {
    Column() {
        Box(modifier = Modifier
            .height(53.dp)
            .clickable {
                linkClicked()
            }) {
            // FillBounds stretches the background to the Box's full size, so its proportions
            // follow the 53dp height and the available width, not the drawable's own.
            Image(
                painter = painterResource(id = R.drawable.marcone_banner_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )


            // Vertical padding of 5 + 10 leaves 53 − 15 = 38dp of content height, enough for the
            // 35dp logo.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, top = 5.dp, end = 16.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // aspectRatio(1f) on a 35dp width makes the logo 35×35dp.
                Image(
                    painter = painterResource(id = R.drawable.marcone_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(35.dp)
                        .aspectRatio(1f)
                )

                Spacer(modifier = Modifier.width(13.dp))

                // The entry in clickableTexts is the same string as the end of text. Both onClick
                // and onLinkClicked call linkClicked, so either callback leads to the same action.
                PulsClickableText(
                    text = "For discounted parts from Marcone, a trusted parts provider, please " + "click here",
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = PulsColors.secondaryPulsBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    clickableTexts = listOf("click here"),
                    onClick = {
                        linkClicked()
                    }, onLinkClicked = {
                        linkClicked()
                    }
                )

            }
        }


        // The clickable covers the whole row, so tapping the grey lead-in text also calls
        // showDiscountedParts.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .clickable {
                    showDiscountedParts()
                }, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = buildAnnotatedString {
                    append("Don’t have a Marcone account?")
                    // The span's Medium weight overrides the Text's Bold for " Click here." only.
                    withStyle(
                        style = SpanStyle(
                            color = PulsColors.pulsBlue,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(" Click here.")
                    }
                },
                color = PulsColors.gray700,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
