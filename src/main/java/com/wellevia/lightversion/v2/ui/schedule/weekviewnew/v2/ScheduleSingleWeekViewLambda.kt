/*
 * Draws one schedule week as a Compose grid: an optional date title, then a vertically scrolling
 * row with one column per date, each stacking cells for that day's time intervals, plus hour
 * labels beside the first date. All data and styling come from the view model. The constructor
 * callbacks are wrapped so each also receives the view model. Row size is measured after layout
 * and stored in remembered width and height state, so cells first compose at zero size and are
 * resized on the next recomposition. A pull-to-refresh indicator overlays the grid, and an effect
 * scrolls towards the current hour whenever the scrollable height changes.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import android.graphics.Rect
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.DashedDivider
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.bridelor.technicians.data.extensions.toLocalDateTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Null callbacks are allowed: every call goes through a safe call, so a missing handler just
 * ignores the gesture.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleSingleWeekViewLambda(
    private val viewModel: ScheduleSingleWeekViewModel,
    private val numberOfColumns: Int,
    private val hoursColumnWidth: Dp,
    private val onCellClicked: ((ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit)?,
    private val onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot?, Rect, ScheduleSingleWeekViewModel) -> Unit)?,
    private val onAppointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, ScheduleSingleWeekViewModel) -> Unit)?,
    private val onChatButtonClicked: ((Appointment) -> Unit)?
) {
    /**
     * Declared as a BoxScope extension so the refresh indicator below can use Box alignment on the
     * caller's Box.
     */
    val content: @Composable BoxScope.() -> Unit = content@{
        // With no schedule nothing is drawn, and the scroll effect at the end is skipped too.
        val weekSchedule = viewModel.weekSchedule ?: return@content
        // Zero until the row's onSizeChanged runs, so the first frame lays cells out with no width
        // or height.
        var currentItemWidth by remember { mutableStateOf(0.dp) }
        var currentItemHeight by remember { mutableStateOf(0.dp) }
        val spacing = 5.dp
        val density = LocalDensity.current
        // Read once per composition and used as the divisor of the scroll position.
        val numberOfHours = viewModel.numberOfHours

        val coroutineScope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        // The same state object that drives refreshing is passed to loadData as loadingState, so
        // the indicator shows whatever loadData does with it.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = viewModel.isPullToRefreshLoading.value,
            onRefresh = {
                viewModel.loadData(true, showLoading = true, loadingState = viewModel.isPullToRefreshLoading)
            }
        )

        Column(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            if (viewModel.showStartDateTitle) {
                PulsText(
                    text = viewModel.dateTitle,
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 10.dp),
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            // This scroll state's maxValue drives the auto-scroll effect at the end.
            Box(modifier = Modifier.fillMaxSize().padding(spacing).verticalScroll(scrollState)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    modifier = Modifier.fillMaxWidth().onSizeChanged { size ->
                        // Day columns share the width left after the hours column
                        currentItemWidth = itemWidth(
                            size.width - with(density) { hoursColumnWidth.roundToPx() },
                            numberOfColumns,
                            null,
                            spacing,
                            density
                        )
                        // Width a cell would get if all seven days shared the full row. Taking the
                        // minimum keeps a one-hour cell no taller than in a full week when fewer,
                        // wider columns are shown.
                        val fullWeekItemWidth = itemWidth(size.width, 7, null, spacing, density)
                        currentItemHeight = min(currentItemWidth, fullWeekItemWidth)
                    }
                ) {
                    for (date in viewModel.dates) {
                        // This compares by equality, not position, so any date equal to the first
                        // one also gets the hours column.
                        val isFirstDate = date == viewModel.dates.first()
                        val cellWidth = currentItemWidth
                        Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
                            // Only the day of month is compared, not month or year. An interval
                            // with no start date compares as 0.
                            val intervals = viewModel.weekSchedule?.timeIntervals?.filter {
                                (it.startDate?.get(Calendar.DAY_OF_MONTH) ?: 0) == date.dayOfMonth
                            }
                            intervals?.forEach { interval ->
                                Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                                    // With several columns a cell spans its whole hours plus the
                                    // gaps between them: 3 hours at 40dp each with 5dp spacing
                                    // gives 120 + 10 = 130dp, matching three one-hour cells. The
                                    // duration is truncated to whole hours here.
                                    val cellHeight = if (numberOfColumns > 1) {
                                        currentItemHeight * interval.durationHours.toInt() +
                                            spacing * (interval.durationHours.toInt() - 1)
                                    } else if (interval.numberOfAppointments == 0) {
                                        // A single column uses fixed heights: 50dp when there are
                                        // no appointments, 120dp for one hour.
                                        50.dp
                                    } else if (interval.durationHours.toInt() == 1) {
                                        120.dp
                                    } else {
                                        // Otherwise 85dp per hour, keeping fractions: 1.5 hours
                                        // gives 127.5dp.
                                        with(density) { (85.dp.toPx() * interval.durationHours).toDp() }
                                    }
                                    // A cell is selected when its start, converted to a
                                    // LocalDateTime, is among the view model's selected dates.
                                    val isSelected = viewModel.selectedDates.contains(interval.startDate?.toLocalDateTime())

                                    if (isFirstDate) {
                                        Column(modifier = Modifier.width(hoursColumnWidth).height(cellHeight)) {
                                            var hour = interval.startHour
                                            // An end hour of 0 is read as midnight, so 22 to 0
                                            // labels hours 22 and 23.
                                            val endHour = if (interval.endHour == 0) 24 else interval.endHour
                                            // A do-while always draws at least one label, even
                                            // when the end is not after the start. The weight
                                            // shares the cell height evenly among the labels.
                                            do {
                                                HourView(hour, Modifier.fillMaxWidth().fillMaxSize().weight(1f))
                                            } while (++hour < endHour)
                                        }
                                    }

                                    // This Box lets the hour indicator overlay the cell at exactly
                                    // its size through matchParentSize.
                                    Box {
                                        // The three interval callbacks append the view model. The
                                        // chat callback is passed through unchanged.
                                        CellView(
                                            interval,
                                            cellWidth,
                                            cellHeight,
                                            isSelected,
                                            viewModel.showDetailedAppointmentCards,
                                            viewModel.customerDetailsUseCase,
                                            viewModel.userUseCase,
                                            viewModel.appointmentUsecase,
                                            viewModel.customerChatUseCase,
                                            viewModel.backgroundColorForTimeInterval(interval),
                                            { clickedInterval -> onCellClicked?.invoke(clickedInterval, viewModel) },
                                            { clickedInterval, slot, bounds ->
                                                onCellLongClicked?.invoke(clickedInterval, slot, bounds, viewModel)
                                            },
                                            { clickedInterval, slot ->
                                                onAppointmentClicked?.invoke(clickedInterval, slot, viewModel)
                                            },
                                            onChatButtonClicked
                                        )
                                        val showHourIndicator = viewModel.shouldShowHourIndicator(interval)
                                        val hourIndicatorPosition = viewModel.hourIndicatorPositionPercent(interval)
                                        if (showHourIndicator) {
                                            Column(modifier = Modifier.matchParentSize()) {
                                                // The spacer takes this fraction of the cell height,
                                                // so 0.25 puts the dashed line a quarter of the way
                                                // down.
                                                Spacer(Modifier.fillMaxHeight(hourIndicatorPosition))
                                                DashedDivider(
                                                    Modifier.fillMaxWidth(),
                                                    10.dp,
                                                    1.dp,
                                                    5.dp,
                                                    Color.Black
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Placed after the Column in the same BoxScope, so it draws on top of the grid at the top
        // centre.
        PullRefreshIndicator(
            refreshing = viewModel.isPullToRefreshLoading.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = PulsColors.pulsBlue,
            contentColor = Color.White
        )

        // Scroll towards the current hour once the content height is known
        LaunchedEffect(scrollState.maxValue) {
            // Skipping the effect when there are no hours avoids dividing by zero below.
            if (numberOfHours > 0) {
                val firstHour = weekSchedule.timeIntervals?.firstOrNull()?.startHour ?: 0
                val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // The current hour is clamped to the shown range and scaled to the scroll range.
                // With maxValue 2000, first hour 6, current hour 10 and 16 hours: 2000 * 4 / 16 =
                // 500. Multiplying before dividing keeps integer precision.
                val position = scrollState.maxValue * (currentHour - firstHour).coerceIn(0, numberOfHours) / numberOfHours
                // The animation runs in the composition's scope rather than the effect's, so it is
                // not tied to the effect's lifetime.
                coroutineScope.launch { scrollState.animateScrollTo(position) }
            }
        }
    }
}
