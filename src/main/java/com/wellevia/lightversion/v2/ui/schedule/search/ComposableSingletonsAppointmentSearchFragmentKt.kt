package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.R

/**
 * Compose singleton lambdas.
 */
object `ComposableSingletons$AppointmentSearchFragmentKt` {
  /** Search icon. */
  internal val lambda_1: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_search), contentDescription = "",
      modifier = Modifier.size(18.dp)
    )
  }

}
