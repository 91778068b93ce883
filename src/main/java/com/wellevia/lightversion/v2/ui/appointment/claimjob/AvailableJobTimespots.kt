/*
 * Renders the arrival-window picker for claiming a job, with timeslots grouped by day.
 * AvailableAppointmentTimeslots reads viewModel.timeslots, a map from day to timeslot list, and
 * measures its own width to cap each day's column. It then emits one TimeslotsDayView per day
 * inside a wrapping row. Each day view lays out TimeslotView chips and, while composing, sets the
 * view model's isTechnicianBookedonTimeslots flag whenever a timeslot's date equals the date of
 * one of otherAssignedAppointments. Highlighting compares each timeslot with
 * viewModel.selectedTimeslot, and clicks reach onTimeslotClicked only for timeslots whose
 * isValid() is true.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.membership.coloredShadow
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.isTomorrow
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.extensions.toFormattedString
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot

import java.util.Date

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AvailableAppointmentTimeslots(
    viewModel: AvailableJobViewModel,
    hideTitle: Boolean = false,
    onTimeslotClicked: (AvailableJobTimeslot) -> Unit,
) {
    val daysTimeslotsMap = viewModel.timeslots
    // One column only when the map has exactly one day key. A null map gives null == 1, which is
    // false, so a null map, an empty map and two or more days all use two columns.
    val numberOfColumns = if (daysTimeslotsMap?.keys?.size == 1) 1 else 2
    val horizontalSpacing = 11.dp
    var dayMaxWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // The gaps between columns: 11dp with two columns, 0dp with one.
    val totalSpacing = horizontalSpacing*(numberOfColumns-1)

    Column(modifier = Modifier.onSizeChanged {
        // it.width is in pixels, so the subtraction happens in pixels before converting back to
        // dp. For a 360dp-wide column in two-column mode: (360 - 11 - 25) / 2 = 162dp per day.
        // dayMaxWidth stays 0dp until the first size change arrives.
        dayMaxWidth = with(density) { (( it.width - ((totalSpacing.toPx()+25.dp.toPx()))) / numberOfColumns).toDp() }
    }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            if (!hideTitle) {
                PulsText(
                    "Choose your arrival window",
                    Modifier
                        .weight(2f)
                        .fillMaxWidth(),
                    PulsColors.smokingBlue,
                    14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // The calendar icon and the "You're booked" label appear only while the flag that
            // TimeslotsDayView sets is true.
            if (viewModel.isTechnicianBookedonTimeslots) {
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_timeslots_calendar), contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        Color(0xFFF5717D)))
                Spacer(modifier = Modifier.width(2.dp))
                PulsText(
                    "You're booked",
                    color = PulsColors.smokingBlue,
                    fontSize = 14.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(2.dp))

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFEAF4FF), RoundedCornerShape(10.dp))
                .padding(11.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
        ) {
            // Days appear in the iteration order of the map held by the view model. Each day gets
            // the shared dayMaxWidth.
            viewModel.timeslots?.forEach { (day, timeslots) ->
                TimeslotsDayView(viewModel, day, timeslots, dayMaxWidth, onTimeslotClicked)
            }
        }

        // Matches on exact equality of an appointment's date with the selected timeslot's date.
        // With no selection the comparison is against null.
        val hasOtherAppointment = viewModel.otherAssignedAppointments.any { item ->
            item.date == viewModel.selectedTimeslot?.date
        }
        if (hasOtherAppointment) {
            Spacer(modifier = Modifier.height(6.dp))
            Text("Please note, you can claim this job but you have another job at this time", color = Color(0xFFF5717D), fontSize = 14.sp)
        }
    }


}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeslotsDayView(
    viewModel: AvailableJobViewModel,
    day: Date,
    timeslots: List<AvailableJobTimeslot>,
    dayMaxWidth: Dp,
    onTimeslotClicked: (AvailableJobTimeslot) -> Unit,
) {

    // sizeIn caps the day column at the measured share of the width, so two days can sit side by
    // side in the parent FlowRow.
    Column(modifier = Modifier.sizeIn(maxWidth = dayMaxWidth)) {
        PulsText(
            text = formattedDate(day),
            color = PulsColors.secondaryPulsBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // A timeslot counts as booked when the first other assigned appointment with an equal
            // date exists. Only the start date is compared, not endDate.
            timeslots.forEach { timeslot ->
                val bookedAppointment =
                    viewModel.otherAssignedAppointments.firstOrNull { it.date == timeslot.date }
                // The OR means the flag only ever turns on here. Once one booked timeslot is seen,
                // it stays true across later days and timeslots.
                viewModel.isTechnicianBookedonTimeslots =
                    viewModel.isTechnicianBookedonTimeslots || bookedAppointment != null
                TimeslotView(
                    timeslot,
                    bookedAppointment != null,
                    viewModel.selectedTimeslot == timeslot,
                    onTimeslotClicked
                )
            }
        }
    }
}

@Composable
fun TimeslotView(
    timeslot: AvailableJobTimeslot,
    isBooked: Boolean,
    isSelected: Boolean,
    onTimeslotClicked: (AvailableJobTimeslot) -> Unit
) {
    val isValid = timeslot.isValid()

    // Invalid takes priority over selected, so an invalid timeslot is grey even if it equals the
    // selection. Valid and selected is blue; otherwise the chip is white.
    val backgroundColor = if (!isValid) {
        PulsColors.grey03
    } else if (isSelected) {
        PulsColors.pulsBlue
    } else {
        Color.White
    }

    // Text is white on both the blue and the grey backgrounds, and dark on white.
    val textColor = if (isSelected || !isValid) {
        Color.White
    } else {
        Color(0xFF090A0A)
    }

    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .coloredShadow(
                Color.Black,
                0.08f,
                16.dp,
                8.dp,
                4.dp,
            )
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .addIf(isValid) {
                // Only valid chips get the light blue outline.
                this.border(1.dp, Color(0xFFD1E7FF), RoundedCornerShape(16.dp))
            }
            .clip(
                RoundedCornerShape(
                    16.dp
                )
            )
            .addIf(isValid) {
                // The clickable is added after clip, so its touch feedback stays inside the
                // rounded shape. Invalid chips get no click handler at all.
                clickable {
                    onTimeslotClicked.invoke(
                        timeslot
                    )
                }
            }
            .padding(horizontal = 10.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Booked chips lead with the same tinted calendar icon used in the header.
        if (isBooked) {
            Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_timeslots_calendar), contentDescription = null,
                colorFilter = ColorFilter.tint(
                    Color(0xFFF5717D)))
            Spacer(modifier = Modifier.width(4.dp))
        }

        // Start and end are each formatted with the pattern "ha".
        val start = timeslot.date.simpleFormatToString("ha")
        val end = timeslot.endDate.simpleFormatToString("ha")

        // Lowercasing turns a label such as "9AM - 11AM" into "9am - 11am".
        val timeRange = "$start - $end".lowercase()
        PulsText(timeRange, color = textColor, fontSize = 14.sp)
    }
}

/**
 * Today and tomorrow are checked first. Any other date falls through to the "EEE, MMM dd" pattern.
 */
private fun formattedDate(date: Date): String {
    return if (date.isToday()){
        "Today"
    } else if (date.isTomorrow()) {
        "Tomorrow"
    } else {
        date.toFormattedString("EEE, MMM dd")
    }
}
