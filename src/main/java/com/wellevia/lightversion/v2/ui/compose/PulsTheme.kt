/*
 * Defines the app's font family and the Material 3 theme that the Compose screens are wrapped in.
 * A separate object of the same name holds one shared set of extra brand colours.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.wellevia.lightversion.R

/**
 * Book is registered for Normal weight and Bold for Bold. Other weights, such as the Medium used
 * by PulsTagFilter, are resolved from these two.
 */
val circularProFamily = FontFamily(
    Font(R.font.circular_pro_book, FontWeight.Normal),
    Font(R.font.circular_pro_bold, FontWeight.Bold),
)

/**
 * Material 3 theme of the Compose screens, with the brand blue as primary colour.
 */
@Composable
fun PulsTheme(content: @Composable () -> Unit) {
    // Only the primary colour is overridden, and every other role keeps lightColorScheme's
    // defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(primary = PulsColors.pulsBlue),
        content = content
    )
}

/**
 * A single PulsThemeColors instance is created once with its default values and shared by every
 * caller.
 */
object PulsTheme {
    val colors = PulsThemeColors()
}

/**
 * Every colour has a default value, so PulsThemeColors() gives the standard brand set.
 */
class PulsThemeColors(
    val brandPurpleDark: Color = Color(0xFF2B2C5A),
    val brandGray: Color = Color(0xFF72737F),
    val textPrimaryAndSecondary: Color = Color(0xFF2B2C3A),
    val successGreen: Color = Color(0xFF34C759),
    val infoViolet: Color = Color(0xFF6E56CF),
    val infoVioletLight: Color = Color(0xFFEDE9FB),
)
