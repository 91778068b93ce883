package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.wellevia.lightversion.v2.ui.compose.PulsTextField

@Composable
internal fun AnimatedVisibilityScope.SearchFieldRow(
    model: AppointmentSearchViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight makes the field take whatever width the 5 dp spacer leaves. No other child is
        // weighted, so 2f acts like any positive weight. Each edit reports a query change and does not
        // load appointments.
        PulsTextField(
            model = model.searchFieldViewModel,
            modifier = Modifier
                .weight(2f),
            onValueChange = { model.onSearchQueryChanged() },
        )
        Spacer(modifier = Modifier.width(5.dp))
    }
}
