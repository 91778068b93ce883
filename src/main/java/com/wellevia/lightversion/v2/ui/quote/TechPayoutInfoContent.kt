/*
 * Draws the tech payout explanation as a padded column holding the message and an "Okay" label
 * styled as a link. Tapping anywhere in the column sets techPayoutInfoPopupVisible to false, which
 * is how the popup that hosts this content gets closed.
 */
package com.wellevia.lightversion.v2.ui.quote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText

@Composable
internal fun ColumnScope.TechPayoutInfoContent(
    techPayoutInfoPopupVisible: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .padding(12.dp, 6.dp)
            .clickable {
                techPayoutInfoPopupVisible.value = false
            },
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PulsText("This is your total payout for this job\n, excluding any payout fees and taxes", fontSize = 16.sp, color = PulsColors.smokingBlue)
        // "Okay" has no click handler of its own. It closes the popup only through the column's
        // clickable.
        PulsText("Okay", fontSize = 16.sp, color = PulsColors.pulsBlue, fontWeight = FontWeight.Bold)
    }
}
