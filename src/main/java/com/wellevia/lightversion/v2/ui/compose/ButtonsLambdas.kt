/*
 * Holds four shared composable lambdas, each taking no arguments, that draw button icons from
 * drawable resources. Each is created once, when the object is first used, and the same instance
 * is reused on every call. Each lambda draws one icon at a fixed size, and some add a horizontal
 * Spacer so the gap lands on one side only.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.R

/**
 * The casts below narrow what composableLambdaInstance returns to a plain composable function
 * type, and this suppression silences the unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ButtonsKt` {
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = -709785545,
    tracked = false,
    block = @Composable {
      // The Spacer comes first, so the 5 dp gap sits before the 20 dp support icon, making 25 dp
      // of width in all.
      Spacer(Modifier.width(5.dp))
      Image(painterResource(R.drawable.ic_support_button), contentDescription = "",
          modifier = Modifier.size(20.dp))
    },
  ) as @Composable () -> Unit

  /**
   * Draws the same 20 dp support icon as lambda_1, without the leading gap.
   */
  internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
    key = 901118402,
    tracked = false,
    block = @Composable {
      Image(painterResource(R.drawable.ic_support_button), contentDescription = "",
          modifier = Modifier.size(20.dp))
    },
  ) as @Composable () -> Unit

  internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
    key = -1307969113,
    tracked = false,
    block = @Composable {
      Image(painterResource(R.drawable.ic_cx_chat_button_icon), contentDescription = "",
          modifier = Modifier.size(15.dp))
      // This Spacer follows the 15 dp chat icon, so the 4 dp gap separates it from whatever comes
      // next, making 19 dp in all.
      Spacer(Modifier.width(4.dp))
    },
  ) as @Composable () -> Unit

  internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
    key = -2030357035,
    tracked = false,
    block = @Composable {
      Image(painterResource(R.drawable.ic_back), contentDescription = "",
          modifier = Modifier.size(20.dp))
    },
  ) as @Composable () -> Unit
}
