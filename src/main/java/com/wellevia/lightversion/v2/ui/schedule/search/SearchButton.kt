/*
 * Draws the search button, whose width animates between full width and intrinsic width as the
 * search field is hidden or shown. A click runs the search only if there is no search field or the
 * field validates. A search that runs logs an analytics event and then loads appointments.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.BasePulsButton
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

@Composable
internal fun AnimatedVisibilityScope.SearchButton(
    showSearchField: Boolean,
    searchButtonLabel: String,
    model: AppointmentSearchViewModel,
) {
    // Exactly one of the two addIf branches applies, and animateContentSize animates the width
    // change when showSearchField flips.
    val modifier = Modifier
        .addIf(showSearchField) { width(IntrinsicSize.Max) }
        .addIf(!showSearchField) { fillMaxWidth() }
        .animateContentSize()

    BasePulsButton(
        modifier = modifier,
        height = 45.dp,
        elevation = false,
        title = searchButtonLabel,
        leadingContent = {
            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
        },
        onClick = {
            if (model.searchFieldViewModel == null || model.searchFieldViewModel?.validate() == true) {
                // The filter title becomes a lowercase underscore key, so "Last Name" gives
                // "last_name", and a null title logs a null value.
                analyticsLogEvent(
                    AnalyticsEvent.APPOINTMENT_SEARCH_EXECUTED,
                    bundleOf(
                        "search_by" to model.selectedSearchByFilter.title?.lowercase()?.replace(' ', '_')
                    )
                )
                model.loadAppointments()
            }
        },
    )
}
