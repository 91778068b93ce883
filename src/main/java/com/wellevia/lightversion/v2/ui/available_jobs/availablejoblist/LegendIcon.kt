/*
 * Holds an optional Int icon plus optional background and border colors, each defaulting to null.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import androidx.compose.ui.graphics.Color

class LegendIcon(
    val icon: Int? = null, val backgroundColor: Color? = null, val borderColor: Color? = null
)
