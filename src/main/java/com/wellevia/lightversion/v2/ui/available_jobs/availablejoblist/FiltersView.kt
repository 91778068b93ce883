/*
 * Builds the filter controls of the available-jobs screen in Jetpack Compose: a row of tag chips
 * and the dialog bodies that edit each filter. Every function reads and writes state on an
 * AvailableJobsViewModel and keeps no state of its own. A chip tap in FiltersBar only sets a flag
 * on the view model (jobsFilterState, datesFilterState or sortState), and nothing in this file
 * reads those flags back. FilterView supplies the shared dialog frame, while DatesFilterView,
 * SortFilterView and JobsFilterView supply bodies that call the view model on each toggle.
 * LegendRow draws one entry of the map legend shown in the jobs dialog.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.CustomDialogPosition
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsTagFilter
import com.wellevia.lightversion.v2.ui.compose.customDialogModifier
import com.wellevia.lightversion.v2.ui.suspend.PulsTitleCheckbox
import com.bridelor.technicians.data.model.entities.SortingOption
import com.bridelor.technicians.domain.extensions.toReadableFormat

@Composable
fun FiltersBar(
    viewModel: AvailableJobsViewModel
) {
    // The jobs chip reads "+1" when assigned jobs are hidden, counting that single active filter,
    // and "All" otherwise.
    val jobsFilterTitle = if (viewModel.hideAssignedJobs) "+1" else "All"
    // Compares only counts: with 4 dates holding jobs and all 4 selected the chip reads "All",
    // while 2 of 4 selected gives "+2".
    val dateFilterTitle = if (viewModel.selestedVisibleDates.size == viewModel.availableJobsByDate.keys.size) "All" else "+${viewModel.selestedVisibleDates.size}"
    val sortFilterTitle = if (viewModel.selectedSortingOption == SortingOption.NEWEST) "All" else "+1"
    // Observed as Compose state so the row recomposes when the view model switches between map and
    // list, which decides which chips appear.
    val state = viewModel.selectedScreenState.observeAsState()

    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // The jobs chip, whose dialog also holds the map legend, is offered only in map mode.
        if (state.value == AvailableJobsViewModel.ScreenState.MAP) {
            // The second argument is true exactly when the title is not "All", so the chip's
            // active look follows the same rule as its label.
            PulsTagFilter("Jobs", jobsFilterTitle != "All", jobsFilterTitle) {
                viewModel.jobsFilterState = true
            }
        }

        PulsTagFilter("Date", dateFilterTitle != "All", dateFilterTitle) {
            viewModel.datesFilterState = true
        }

        // Sorting is offered only in list mode and only when more than one filtered job exists; a
        // null list counts as zero, so the chip is hidden.
        if (state.value == AvailableJobsViewModel.ScreenState.LIST && (viewModel.filteredAvailableJobs.value?.size ?: 0) > 1) {
            // Active whenever the choice differs from NEWEST, the default that also makes the
            // title read "All".
            PulsTagFilter("Sort by", viewModel.selectedSortingOption != SortingOption.NEWEST, sortFilterTitle) {
                viewModel.sortState = true
            }
        }
    }
}


@Composable
fun FilterView(
    title: String,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {

    // dismissOnClickOutside sends a tap outside the dialog to the same onDismiss as the close
    // icon.
    Dialog(
        onDismissRequest =  onDismiss,
        properties = DialogProperties(dismissOnClickOutside = true),
    ) {
        // customDialogModifier places the surface with CustomDialogPosition.TOP and a 60 dp value
        // instead of the dialog's default centring.
        Surface(
            modifier = Modifier.customDialogModifier(CustomDialogPosition.TOP, 60.dp),
            shape = RoundedCornerShape(7.dp),
            color = Color.White
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier
                        .height(42.dp)
                        .padding(vertical = 0.dp, horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The close icon calls onDismiss directly; whatever dismissal should reset is
                    // up to the caller.
                    Image(
                        painter = painterResource(id = R.drawable.ic_black_x),
                        contentDescription = "",
                        modifier = Modifier.clickable { onDismiss() }
                    )
                    // weight(1f) gives the title all width left after the icon, and it is centred
                    // within that space, not across the full dialog width.
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = Color.Black,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                // A 1 dp separator between the header and the caller's content.
                Box(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(PulsColors.separatorGray)
                )

                content()
            }
        }
    }
}

@Composable
fun DatesFilterView(
    viewModel: AvailableJobsViewModel
) {
    Column(modifier = Modifier
        .padding(vertical = 20.dp, horizontal = 15.dp)
        .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Dates appear in sorted key order, independent of how the map was filled.
        for (date in viewModel.availableJobsByDate.keys.sorted()) {
            val jobs = viewModel.availableJobsByDate[date] ?: return
            // The only selected date cannot be unchecked
            val isLastSelected = viewModel.selestedVisibleDates.size == 1 && viewModel.selestedVisibleDates.first() == date
            // With "MMM dd" a label looks like "Mar 05 (3 jobs)"; the checked state comes from
            // isDateSelected, and disabling the sole remaining date keeps at least one date
            // selected.
            PulsTitleCheckbox(date.toReadableFormat("MMM dd", null) + " (" + "${jobs.size}" + " jobs)", viewModel.isDateSelected(date), enabled = !isLastSelected) {
                viewModel.toggleVisibleDate(date)
            }
        }

        // Selects every date again, which makes the Date chip in FiltersBar read "All".
        TextButton(onClick = { viewModel.makeAllDatesVisible() }, modifier = Modifier.align(Alignment.End)) {
            Text("Reset Filter", color = Color.Blue, textAlign = TextAlign.End)
        }
    }
}

@Composable
fun SortFilterView(
    viewModel: AvailableJobsViewModel
) {
    Column(modifier = Modifier
        .padding(vertical = 20.dp, horizontal = 15.dp)
        .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // One row per SortingOption in declaration order; only the row equal to the current choice
        // is checked, so the rows behave as a single choice.
        for (option in SortingOption.values()) {
            PulsTitleCheckbox(option.title, option == viewModel.selectedSortingOption) {
                // Tapping an already selected option saves it again rather than clearing the
                // choice.
                viewModel.saveSelectedSortingOption(option)
            }
        }
    }
}

@Composable
fun JobsFilterView(
    viewModel: AvailableJobsViewModel
) {
    Column(modifier = Modifier
        .padding(vertical = 20.dp, horizontal = 15.dp)
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The handler passes hideAssignedJobs as it is before the tap; turning that into the new
        // value is left to assignedJobsVisibility.
        PulsTitleCheckbox("Hide my assigned jobs", viewModel.hideAssignedJobs) {
            viewModel.assignedJobsVisibility(viewModel.hideAssignedJobs)
        }

        Spacer(modifier = Modifier.height(20.dp))
        // A separator inset 70 dp on each side divides the checkbox from the legend.
        Box(modifier = Modifier
            .padding(vertical = 0.dp, horizontal = 70.dp)
            .height(1.dp)
            .fillMaxWidth()
            .background(PulsColors.separatorGray)
        )
        Spacer(modifier = Modifier.height(20.dp))

        Column(verticalArrangement = Arrangement.spacedBy(7.dp), horizontalAlignment = Alignment.Start) {
            // The header entry has a drawable and no colour, so LegendRow shows only the image
            // beside "Legend".
            val legendData = Pair(LegendIcon(icon = R.drawable.ic_jobs_legend), "Legend")

            // Both available-job entries share the blue fill; only the red border tells the
            // selected job apart.
            val availableJobsItems: List<Pair<LegendIcon, String>> = listOf(
                LegendIcon(backgroundColor = PulsColors.pulsBlue, borderColor = Color.Red) to "Selected Available Job",
                LegendIcon(backgroundColor = PulsColors.pulsBlue) to "Available Job"
            )

            // Assigned jobs are told apart by fill colour alone: one colour for the same day,
            // another for a different day.
            val assignedJobsItems: List<Pair<LegendIcon, String>> = listOf(
                LegendIcon(backgroundColor = Color(0xffa2e4c0)) to "Assigned job for same day",
                LegendIcon(backgroundColor = Color(0xff7b9b94)) to "Assigned job for different day"
            )

            LegendRow(legendData)

            Text("Available Job:", color = Color.Black, fontSize = 14.sp, style = TextStyle(textDecoration = TextDecoration.Underline))

            for (legendItem in availableJobsItems) {
                LegendRow(legendItem)
            }

            Spacer(modifier = Modifier.height(3.dp))

            Text("Your Assigned Job:", color = Color.Black, fontSize = 14.sp, style = TextStyle(textDecoration = TextDecoration.Underline))

            for (legendItem in assignedJobsItems) {
                LegendRow(legendItem)
            }
        }
    }
}

@Composable
private fun LegendRow(pair: Pair<LegendIcon, String>) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        val legendIcon = pair.first
        // icon and backgroundColor are checked separately, so an entry with both draws the image
        // and then the circle, and one with neither shows text only.
        if (legendIcon.icon != null) {
            Image(painter = painterResource(id = legendIcon.icon), contentDescription = "")
        }
        if (legendIcon.backgroundColor != null) {
            Surface(
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .addIf (legendIcon.borderColor != null) {
                        border(width = 1.dp, color = legendIcon.borderColor!!, shape = CircleShape)
                    },
                shape = CircleShape,
                color = legendIcon.backgroundColor
            ) {}
        }

        Text(pair.second, color = Color.Black, fontSize = 14.sp)
    }
}

/**
 * Preview of two frames with empty content, showing only the header and separator of each.
 */
@Preview(showBackground = true)
@Composable
fun FilterViewPreview() {
    Column(modifier = Modifier.width(300.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        FilterView("Jobs", { }) {}
        FilterView("Date", { }) {}
    }
}
