/*
 * Draws a week schedule as a grid of time-interval cells, each laid out by the scheduling view
 * model. ScheduleSingleWeekView wraps the grid in BaseScreen and hands it to
 * ScheduleSingleWeekViewLambda. CellView draws one interval. When the interval has appointments,
 * CellView places its slots in a horizontal grid whose rows are the interval's hours, and each
 * slot spans as many rows as it lasts. Slot widths come from itemWidth once the grid has a
 * measured size, and HoursSlotView turns each slot into an empty block or an appointment card.
 * scheduleCurrentHourScroll and HourView handle scrolling to the current hour and drawing the hour
 * labels.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import com.bridelor.technicians.data.model.entities.WeekSchedule
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.schedule.dayview.columns
import com.wellevia.lightversion.v2.ui.schedule.dayview.slotWidthPercent
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.time.format.DateTimeFormatter

/**
 * Launches in the receiver scope and scrolls only when today's date is among viewModel.dates. It
 * assumes every hour takes the same share of the scroll range. For example, with maxValue 1200,
 * numberOfHours 12, weekStartHour 8 and a current hour of 14, each hour is 100 px and the target
 * is 6 × 100 = 600.
 */
fun CoroutineScope.scheduleCurrentHourScroll(
    viewModel: ScheduleSingleWeekViewModel,
    scrollState: ScrollState,
    numberOfHours: Int,
    weekSchedule: WeekSchedule
) {
    launch {
        val currentDate = LocalDate.now()
        if (viewModel.dates.contains(currentDate)) {
            val hour = LocalDateTime.now().hour
            // Integer division rounds the pixels per hour down, so with maxValue 1000 and 12 hours
            // each hour counts as 83 px.
            val scrollHeight = scrollState.maxValue / numberOfHours
            val hourOfDay = hour - weekSchedule.weekStartHour
            scrollState.animateScrollTo(scrollHeight * hourOfDay)
        }
    }
}

/**
 * Built once and shared by every HourView. Pattern "ha" gives the clock hour and the AM/PM marker,
 * so hour 14 becomes "2PM", which HourView lowercases to "2pm".
 */
private val formatter: DateTimeFormatter by lazy {
    DateTimeFormatter.ofPattern("ha")
}

/**
 * Entry point for the week view. numberOfDays is passed as the column count, and the hour labels
 * get a fixed 50dp column. The callbacks are passed in order, so onIntervalClick arrives as
 * onCellClicked, onCellClick as onCellLongClicked, onSlotClick as onAppointmentClicked and
 * onAppointmentClick as onChatButtonClicked.
 */
@Composable
fun ScheduleSingleWeekView(
    viewModel: ScheduleSingleWeekViewModel,
    onIntervalClick: ((ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit)? = null,
    onCellClick: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot?, Rect, ScheduleSingleWeekViewModel) -> Unit)? = null,
    onSlotClick: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, ScheduleSingleWeekViewModel) -> Unit)? = null,
    onAppointmentClick: ((Appointment) -> Unit)? = null
) {
    val numberOfDays = viewModel.numberOfDays
    val numberOfHours = viewModel.numberOfHours
    val hoursColumnWidth = 50.dp

    BaseScreen(viewModel) {
        ScheduleSingleWeekViewContent(
            viewModel,
            numberOfDays,
            hoursColumnWidth,
            onIntervalClick,
            onCellClick,
            onSlotClick,
            onAppointmentClick
        )
    }
}

/**
 * The week grid inside BaseScreen: one column of cells per date, with the hour labels beside the
 * first date.
 */
@Composable
fun BoxScope.ScheduleSingleWeekViewContent(
    viewModel: ScheduleSingleWeekViewModel,
    numberOfColumns: Int,
    hoursColumnWidth: Dp,
    onCellClicked: ((ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit)?,
    onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot?, Rect, ScheduleSingleWeekViewModel) -> Unit)?,
    onAppointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, ScheduleSingleWeekViewModel) -> Unit)?,
    onChatButtonClicked: ((Appointment) -> Unit)?
) {
    // Builds a ScheduleSingleWeekViewLambda with the same arguments and runs its content with this
    // BoxScope as the receiver.
    ScheduleSingleWeekViewLambda(
        viewModel, numberOfColumns, hoursColumnWidth, onCellClicked, onCellLongClicked, onAppointmentClicked, onChatButtonClicked
    ).content(this)
}

/**
 * One slot of a cell: a detailed or compact card for its appointment, or a plain block without
 * one.
 */
@Composable
fun HoursSlotView(
    slot: ScheduleTimeInterval.Slot,
    interval: ScheduleTimeInterval,
    slotWidth: Dp,
    showDetailedAppointment: Boolean,
    customerDetailsUseCase: CustomerDetailsUseCase?,
    appointmentUseCase: AppointmentUseCase?,
    userUseCase: UserUseCase?,
    customerChatUseCase: CustomerChatUseCase?,
    color: Color,
    shape: Shape,
    onClick: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot) -> Unit)?,
    onAppointmentClick: ((Appointment) -> Unit)?
) {
    val appointment = slot.appointment
    // A slot with no appointment becomes a filled block, slotWidth wide and as tall as its grid
    // span.
    if (appointment == null) {
        Box(Modifier.width(slotWidth).fillMaxHeight().background(color, shape))
    } else if (showDetailedAppointment) {
        // CellView passes its highlighted flag as showDetailedAppointment, so only highlighted
        // cells show detailed cards. The card's click is wrapped so the caller also receives the
        // interval and slot.
        DetailedAppointmentCardView(
            appointment, slotWidth, customerDetailsUseCase, appointmentUseCase, userUseCase, customerChatUseCase,
            onClick = { onClick?.invoke(interval, slot) }, onChatClicked = onAppointmentClick
        )
    } else {
        // The second argument is true only when the interval holds exactly one appointment.
        CompactAppointmentCardView(
            appointment, interval.numberOfAppointments == 1, false, slotWidth, onClick = { onClick?.invoke(interval, slot) }
        )
    }
}

/**
 * Fills a cell's grid with its slots, each spanning its own hours.
 */
internal fun buildWeekGrid(
    interval: ScheduleTimeInterval,
    slotWidth: MutableState<Dp>,
    showDetailedAppointment: Boolean,
    customerDetailsUseCase: CustomerDetailsUseCase,
    appointmentUseCase: AppointmentUseCase,
    userUseCase: UserUseCase,
    customerChatUseCase: CustomerChatUseCase,
    onChatButtonClicked: (Appointment) -> Unit,
    bgColor: Color,
    shape: RoundedCornerShape,
    onAppointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot) -> Unit)?,
    onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, Rect) -> Unit)?,
    scope: LazyGridScope
) {
    // The content lambda is built once per call and shared by every item; it is given the item
    // scope and the slot index.
    val content = ItemsContentLambda(
        interval.slots, showDetailedAppointment, customerDetailsUseCase, appointmentUseCase, userUseCase,
        customerChatUseCase, onChatButtonClicked, interval, bgColor, shape, slotWidth, onAppointmentClicked, onCellLongClicked
    )
    // Adds one grid item per slot index. Each span is the slot's durationHours converted with
    // toInt(), so a 3-hour slot covers 3 hourly rows.
    scope.items(interval.slots.size, span = { GridItemSpan(interval.slots[it].durationHours.toInt()) }) { content(this, it) }
}

@Composable
fun CellViewContainer(interval: ScheduleTimeInterval) {
}

/**
 * Draws one interval at a fixed size. A tap reports the interval alone. A long press reports the
 * interval, a null slot and the cell's window rectangle. The cell shows a slot grid when it has
 * appointments and a plain block otherwise, and a checkmark overlay when selected.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CellView(
    interval: ScheduleTimeInterval,
    width: Dp,
    height: Dp,
    selected: Boolean = false,
    highlighted: Boolean = false,
    customerDetailsUseCase: CustomerDetailsUseCase? = null,
    userUseCase: UserUseCase? = null,
    appointmentUseCase: AppointmentUseCase? = null,
    customerChatUseCase: CustomerChatUseCase? = null,
    color: Color,
    onIntervalClick: ((ScheduleTimeInterval) -> Unit)? = null,
    onCellClick: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot?,Rect) -> Unit)? = null,
    onSlotClick: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot) -> Unit)? = null,
    onAppointmentClick: ((Appointment) -> Unit)? = null
) {
    // Needed by itemWidth to convert between pixels and dp.
    val density = LocalDensity.current

    // Holds the cell's window coordinates for the long-press callback. The click lambdas read this
    // rect, so they see the latest value written by onGloballyPositioned.
    val bounds = remember { Rect() }
    // The same 5dp sets both the corner radius and the spacing between grid rows and columns.
    val gapValue = 5.dp
    val shape = RoundedCornerShape(gapValue)
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .combinedClickable(
                onClick = {
                    onIntervalClick?.invoke(interval)
                },
                onLongClick = {
                    onCellClick?.invoke(interval, null, bounds)
                },
            )
            .onGloballyPositioned {
                // Window coordinates in pixels. For example, a position of (100, 300) and a size
                // of 200×150 give Rect(100, 300, 300, 450).
                val rect = Rect(
                    it.positionInWindow().x.toInt(),
                    it.positionInWindow().y.toInt(),
                    it.positionInWindow().x.toInt() + it.size.width,
                    it.positionInWindow().y.toInt() + it.size.height
                )
                // The coordinates are copied into the remembered instance. The long-press callback
                // receives that same object, not a copy, so its values follow later layouts.
                bounds.set(rect)
            }
    ) {
        if (interval.numberOfAppointments > 0) {
            // Starts at 0dp, so no items are emitted until onSizeChanged reports a real width. The
            // grid is therefore empty on its first composition and recomposes once the width is
            // known.
            var slotWidth by remember { mutableStateOf(0.dp) }
            // In a horizontal grid, items fill the rows top to bottom before moving to the next
            // column. A slot spanning n takes n hourly rows.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(interval.durationHours.toInt()),
                verticalArrangement = Arrangement.spacedBy(gapValue),
                horizontalArrangement = Arrangement.spacedBy(gapValue),
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged {
                        // A zero width, as before layout, would produce no usable slot width, so
                        // it is skipped.
                        if (it.width > 0) {
                            val newWidth = itemWidth(
                                it.width,
                                interval.columns.toInt(),
                                interval.slotWidthPercent,
                                5.dp,
                                density
                            )
                            // Writing the state only when the value changes avoids a recomposition
                            // for every size callback that gives the same width.
                            if (newWidth != slotWidth) {
                                slotWidth = newWidth
                            }
                        }
                    },
            ) {
                if (slotWidth > 0.dp) {
                    items(
                        interval.slots,
                        span = { GridItemSpan(it.durationHours.toInt()) }
                    ) { slot: ScheduleTimeInterval.Slot ->
                        HoursSlotView(
                            slot,
                            interval,
                            slotWidth,
                            highlighted,
                            customerDetailsUseCase,
                            appointmentUseCase,
                            userUseCase,
                            customerChatUseCase,
                            color = color,
                            shape = shape,
                            onClick = onSlotClick,
                            onAppointmentClick = onAppointmentClick)
                    }
                }
            }
        } else {
            // An interval with no appointments is a single block of the cell color.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color, shape)
            )
        }

        // Drawn after the cell content, so the Box stacks it on top and the selection overlay
        // covers the whole cell.
        if(selected) {
            Image(
                painterResource(id = R.drawable.ic_availability_selected_checkmark),
                "",
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = PulsColors.lightBlue,
                        shape = shape
                    )
                    .border(1.dp, PulsColors.pulsBlue, shape),
                contentScale = ContentScale.Inside,
                alignment = Alignment.Center
            )
        }
    }
}

@Composable
fun HourView(
    hour: Int,
    modifier: Modifier = Modifier
) {
    // Today's date only serves to build a time. LocalDate.atTime throws for an hour outside 0–23.
    val formattedHour = LocalDate.now()
        .atTime(hour, 0)
        .format(formatter)
        .lowercase()

    PulsText(
        text = formattedHour,
        modifier = modifier,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}

// Width of a single slot: the given share of the total width, or an equal split, after removing the gaps between columns.
internal fun itemWidth(totalWidth: Int, columns: Int, widthPercent: Float? = null, gap: Dp, density: Density): Dp {
    // The gap is counted once per space between columns. For example, 3 columns with a 5dp gap at
    // density 2 remove 2 × 10 = 20 px.
    val gapPx = with(density) { gap.toPx() } * (columns - 1)
    if (widthPercent != null) {
        // A percentage takes that share of the width left after the gaps. For example, (1000 − 20)
        // × 0.5 = 490 px, which is 245dp at density 2.
        val slotWidthPx = (totalWidth - gapPx) * widthPercent
        return with(density) { (slotWidthPx).toDp() }
    }
    // Without a percentage the width is split evenly. For example, (1000 − 20) / 3 ≈ 326.7 px,
    // which is about 163dp at density 2.
    val slotWidthPx = (totalWidth - gapPx) / columns
    return with(density) { (slotWidthPx).toDp() }
}

private fun itemHeight(timeInterval: ScheduleTimeInterval, columns: Int, gap: Dp, density: Density): Dp {
    val gapPx = with(density) { gap.toPx() }

    val height = if (columns > 1) {
        timeInterval.durationHours.toInt() + gapPx * (timeInterval.durationHours.toInt() - 1)
    } else {
        // With one column the height is a fixed pixel value chosen by appointment count: 50 for
        // none, 150 for one, 185 for more.
        if (timeInterval.numberOfAppointments == 0) 50f
        else if (timeInterval.numberOfAppointments == 1) 150f
        else 185f
    }.toInt()
    // The height is in pixels and is converted to dp, so 150 px at density 2 gives 75dp.
    return with(density) { height.toDp() }
}
