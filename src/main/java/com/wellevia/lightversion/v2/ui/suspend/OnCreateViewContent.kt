/*
 * Composable callable that draws the given fragment's Suspend2View each time it is invoked.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.runtime.Composable

internal class OnCreateViewContent(  private val fragmnet: Suspend2Fragmnet ) {
    @Composable
    operator fun invoke() {
        fragmnet.Suspend2View()
    }
}
