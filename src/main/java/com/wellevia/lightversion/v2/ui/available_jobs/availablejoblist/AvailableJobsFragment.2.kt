package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.empty_states.EmptyView
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Shows the empty-state card that matches viewModel.emptyScreenState. Any other state leaves the
 * bordered box with no content.
 */
@Composable
fun NoJobsView(
    viewModel: AvailableJobsViewModel,
    onButtonClick: () -> Unit,
    onViewClick: () -> Unit
) {
    // Only the top corners are rounded. The same shape is passed to background and border so the
    // outline follows the fill.
    val shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    // Density is read here because onSizeChanged runs outside composition, where CompositionLocals
    // cannot be read.
    val density = LocalDensity.current
    // Every size change sends the card's measured height to the view model in dp rather than
    // pixels.
    Box(
        modifier = Modifier
            .background(Color.White, shape)
            .border(1.dp, PulsColors.SeparatorGray, shape)
            .onSizeChanged { size ->
                viewModel.noJobsViewHeight.postValue(with(density) { size.height.toDp() })
            },
        contentAlignment = Alignment.TopStart
    ) {
        when (viewModel.emptyScreenState) {
            AvailableJobsViewModel.EmptyState.NO_JOBS -> EmptyView(
                title = "There are no new jobs currently available",
                message = "Make sure you\u2019re enabled for push notifications so you\u2019ll be alerted once a new job is available",
                buttonText = "Refresh list",
                animationFileName = "no_jobs_push_disabled.json",
                isViewCollapsed = viewModel.emptyStateCollapsed,
                onButtonClick = onButtonClick,
                onViewClick = onViewClick
            )
            AvailableJobsViewModel.EmptyState.PROFILE_SUGGESTIONS -> EmptyView(
                title = "There are no new jobs currently available",
                message = "To ensure you're the first to see jobs, enable push notifications & keep your profile updated",
                buttonText = "See profile suggestions",
                animationFileName = "no_jobs_details_missing.json",
                isViewCollapsed = viewModel.emptyStateCollapsed,
                onButtonClick = onButtonClick,
                onViewClick = onViewClick
            )
            // No button text or onButtonClick is given here, so the suspended card offers only the
            // view click.
            AvailableJobsViewModel.EmptyState.SUSPENDED -> EmptyView(
                title = "You are suspended",
                message = "Sadly, you are unable to claim new jobs. A tech engagement manager will reach out with next steps ",
                buttonText = null,
                animationFileName = "no_jobs_suspended.json",
                isViewCollapsed = viewModel.emptyStateCollapsed,
                onViewClick = onViewClick)
            else -> {}
        }

    }

}
