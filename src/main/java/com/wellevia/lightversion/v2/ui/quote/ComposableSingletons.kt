/*
 * Defines fixed pieces of Compose UI, each held as one lambda value that is built when its
 * enclosing object first initialises. Call sites reuse that same lambda instance instead of
 * creating one on every recomposition. The nested objects group the pieces by the screen or area
 * that uses them.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText

internal object ComposableSingletons {
  internal object CreateQuoteScreenKt {
    /**
     * The content description is null, so accessibility services treat this white-tinted Add image
     * as decorative and skip it.
     */
    internal val lambda1: @Composable () -> Unit = {
      Image(
        imageVector = Icons.Default.Add,
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color.White)
      )
    }
  }

  internal object ViewsKt {
    /**
     * The 8dp spacer comes after the icon, so in a horizontal layout it separates the icon from
     * whatever follows.
     */
    internal val lambda1: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add",
        tint = PulsColors.pulsBlue
      )
      Spacer(Modifier.width(8.dp))
    }
  }

  /**
   * The dollar sign is shifted up 4dp to line up with nearby text. The cancel lambda takes
   * RowScope as its receiver, so it can only be called inside a Row, such as a button content
   * slot.
   */
  internal object DialogsKt {
    /**
     * Dollar sign
     */
    internal val lambda1: @Composable () -> Unit = {
      PulsText(
        text = "$",
        modifier = Modifier.offset(y = (-4).dp),
        fontSize = 16.sp,
        color = PulsColors.smokingBlue,
        fontWeight = FontWeight.Medium
      )
    }

    /**
     * Cancel Button
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
      PulsText(
        text = "Cancel",
        fontSize = 16.sp,
        color = Color(0xFF0066CC),
        fontWeight = FontWeight.Normal
      )
    }
  }
}
