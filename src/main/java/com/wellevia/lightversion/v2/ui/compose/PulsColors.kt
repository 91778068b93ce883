/*
 * Holds the colours for the Compose screens as fixed ARGB values, read directly by composables
 * such as PulsTagFilter and PulsText.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.ui.graphics.Color

/**
 * The app's palette for Compose screens.
 */
object PulsColors {
    /**
     * Each literal is 0xAARRGGBB, and the leading FF makes the colour fully opaque.
     */
    val pulsBlue = Color(0xFF017AFF)
    val pressedPulsBlue = Color(0xFF0062CC)
    val secondaryPulsBlue = Color(0xFF004D9E)
    val lightBlue = Color(0xFFE6F1FF)
    val smokingBlue = Color(0xFF5B6B8C)
    val redAlert = Color(0xFFEF4F5D)
    val paleRed = Color(0xFFFDE4E6)
    val green = Color(0xFF1E9E48)
    val secondaryGreen = Color(0xFF34C759)
    val greenBlue = Color(0xFF00B2A9)
    val warningYellow = Color(0xFFFFC107)
    val gray = Color(0xFF9B9BA5)
    val gray100 = Color(0xFFF4F7F9)
    val gray200 = Color(0xFFECEDF0)
    val gray300 = Color(0xFFD8D9DE)
    val gray400 = Color(0xFF8E8E99)
    val gray500 = Color(0xFF72737F)
    val gray600 = Color(0xFF5B5C6B)
    val gray700 = Color(0xFF46475C)
    val grey01 = Color(0xFF6B6C7A)
    val grey03 = Color(0xFFACB3BC)
    val grey04 = Color(0xFFC9CAD1)
    val grey05 = Color(0xFFF0F0F2)
    val separatorGray = Color(0xFFE5E5EA)
    /**
     * Has the same value as grey03, but the two are separate constants, so changing one leaves the
     * other as it is.
     */
    val disabledGrey = Color(0xFFACB3BC)
    /**
     * Has the same value as gray400, and the two are likewise separate constants.
     */
    val doneGray = Color(0xFF8E8E99)
    /**
     * An alpha of 0x99 is 153 out of 255, which is about 60 percent opaque white.
     */
    val transparentWhite = Color(0x99FFFFFF)
}
