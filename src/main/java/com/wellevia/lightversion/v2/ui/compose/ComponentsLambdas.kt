/*
 * Holds one shared composable lambda that draws the ic_back drawable with no size modifier, so the
 * drawable's own size applies. It is created once and reused.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.wellevia.lightversion.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ComponentsKt` {
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
    key = -1101823491,
    tracked = false,
    block = @Composable {
      Image(painterResource(R.drawable.ic_back), contentDescription = "")
    },
  ) as @Composable () -> Unit
}
