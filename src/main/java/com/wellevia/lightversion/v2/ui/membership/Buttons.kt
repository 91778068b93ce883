/*
 * Defines two fixed-style buttons for the membership screen, both thin wrappers that pass a
 * hard-coded title, colors, sizes and an icon slot to BasePulsButton while leaving only the
 * modifier and click handler to the caller. A preview stacks both for visual checking.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Green-text button with 10dp corners; the arrow sits after the title through trailingContent, and
 * its width comes only from the caller's modifier.
 */
@Composable
fun MembershipAdditionalInfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    // The spacer is placed before the image so the 5dp gap falls between the title and the arrow.
    BasePulsButton(
        modifier = modifier,
        onClick = onClick,
        textColor = PulsColors.green,
        title = "See Further Details/View Other plans",
        cornersRadius = 10.dp,
        fontSize = 16.sp,
        trailingContent = {
            Spacer(Modifier.width(5.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_green_arrow),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
            )
        }
    )
}

/**
 * Filled button whose border uses the same color as its background, so the stroke does not show as
 * a separate edge.
 */
@Composable
fun MembershipVideoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {

    BasePulsButton(
        modifier = modifier,
        onClick = onClick,
        textColor = Color.White,
        title = "Send video",
        cornersRadius = 46.dp,
        fontSize = 14.sp,
        height = 38.dp,
        fontWeight = FontWeight.Normal,
        background = PulsColors.secondaryPulsBlue,
        leadingContent = {
            Image(
                painter = painterResource(id = R.drawable.ic_play_video),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
            )
            Spacer(Modifier.width(5.dp))
        },
        style = TextStyle(
            textDecoration = TextDecoration.Underline,
        ),
        borderStroke = BorderStroke(1.dp, PulsColors.secondaryPulsBlue)
    )
}

/**
 * The preview uses a 400dp-wide, left-aligned column with 20dp gaps between buttons.
 */
@Composable
@Preview
fun PulsMainButtonPreview() = Column(
    modifier = Modifier.width(400.dp),
    verticalArrangement = Arrangement.spacedBy(20.dp),
    horizontalAlignment = Alignment.Start
) {
    MembershipAdditionalInfoButton(modifier = Modifier.fillMaxWidth(), onClick = {})
    // No modifier is passed here, so this button keeps the default Modifier, unlike the one above
    // that fills the width.
    MembershipVideoButton(onClick = {})
}
