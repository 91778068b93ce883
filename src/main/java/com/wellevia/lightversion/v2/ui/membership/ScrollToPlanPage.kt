/*
 * Animates the pager to the given page index, suspending until the scroll ends.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPlanPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
