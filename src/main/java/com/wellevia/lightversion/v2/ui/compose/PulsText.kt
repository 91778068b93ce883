/*
 * Wraps Material 3 Text so that text uses the app's circularProFamily. PulsText forwards its
 * styling parameters and fills in the app's defaults. PulsClickableText builds an annotated string
 * in which the first occurrence of each given part becomes an underlined link that reports that
 * part.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text in the app's font, smokingBlue and 16sp unless given.
 */
@Composable
fun PulsText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = PulsColors.smokingBlue,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // Every parameter is passed through unchanged, and only the font family is fixed.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = circularProFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Text whose first occurrence of each of clickableParts is underlined and, when tapped, is passed
 * to onClick.
 */
@Composable
fun PulsClickableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle(),
    clickableParts: List<String>,
    onClick: (String) -> Unit,
) {
    // One underline style is shared by every link in the text.
    val linkStyles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
    val annotatedText = buildAnnotatedString {
        append(text)
        clickableParts.forEach { part ->
            val start = text.indexOf(part)
            if (start >= 0) {
                // The part doubles as the link tag and as the value passed to onClick, so two
                // equal parts cannot be told apart.
                addLink(LinkAnnotation.Clickable(part, linkStyles) { onClick(part) }, start, start + part.length)
            }
        }
    }
    // The caller's style is merged over the app font, so it replaces the font family only when it
    // sets one itself.
    Text(text = annotatedText, modifier = modifier, style = TextStyle(fontFamily = circularProFamily).merge(style))
}
