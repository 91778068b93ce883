/*
 * Draws the claim-job day timeline. It shows an optional error line, then a heading with the
 * appointment date, then one card per timeline appointment laid over a shared vertical rule, with
 * a distance row after a card wherever the view model supplies one. AppointmentsTimeline reads all
 * of its data from AvailableJobViewModel and hands the drawing to TimelineItem and
 * TimelineDistanceItem. The job on offer is drawn highlighted and does not forward clicks, while
 * every other card passes its appointment to appointmentClicked.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.addIf
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.entities.Appointment
import java.util.Locale

/**
 * Builds the whole timeline from the view model's current state, so it shows whatever
 * errorMessage, timelineAppointments and availableAppointment hold when it composes.
 */
@Composable
fun AppointmentsTimeline(
    viewModel: AvailableJobViewModel,
    appointmentClicked: (Appointment) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .background(Color.White),
    )
    {
        // A null or empty message draws nothing, and the 5dp spacer is added only together with a
        // shown message.
        viewModel.errorMessage?.let { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                Text(
                    text = errorMessage,
                    color = PulsColors.redAlert,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(5.dp))
            }
        }

        Text(
            text = buildAnnotatedString {
                append("Your scheduled arrival time for")
                withStyle(
                    style = SpanStyle(
                        color = PulsColors.pulsBlue, fontWeight = FontWeight.Medium
                    )
                ) {
                    // The leading space separates the date from the unstyled text before it, which
                    // has no trailing space.
                    append(" ${viewModel.getFormattedAppointmentDate()}:")
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(10.dp))

        // The intrinsic maximum height sizes this Box to its item column, so the divider's
        // fillMaxHeight spans exactly the listed items instead of all the height on offer. The
        // divider's 45dp start padding puts it at the right edge of the 45dp time labels in
        // TimelineItem.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .height(IntrinsicSize.Max),
        ) {
            // Vertical line of the timeline, aligned with the time labels
            Divider(
                color = PulsColors.smokingBlue,
                modifier = Modifier
                    .padding(start = 45.dp)
                    .width(1.dp)
                    .fillMaxHeight(),
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {

                // A null list draws no cards, and cards appear in list order.
                viewModel.timelineAppointments?.let { list ->
                    list.forEach { appointment ->

                        val isAvailable = appointment == viewModel.availableAppointment

                        // Other cards fall back to an empty title when there is no main device or
                        // its title is null.
                        val title =
                            if (isAvailable) "This Job" else appointment.mainDevice?.title ?: ""

                        // Both ends are formatted with the "ha" pattern and lowercased in the
                        // default locale, then joined over three lines, giving the shape of
                        // TimelineItem's default "8am\nto\n10am".
                        val time =
                            "${appointment.date.simpleFormatToString("ha").lowercase(Locale.getDefault())}\nto\n${
                                appointment.endDate.simpleFormatToString("ha").lowercase(Locale.getDefault())
                            }"

                        TimelineItem(title, time, isAvailable) {
                            // A click on the highlighted card does nothing.
                            if (!isAvailable)
                                appointmentClicked.invoke(appointment)
                        }


                        // A distance row follows a card only when the helper returns a value, and
                        // a null skips it.
                        viewModel.distanceToNextAppointmentInTimeline(appointment)?.let { distance ->
                            TimelineDistanceItem(distance)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out a 45dp centred time label, a 20dp connector stub and a card that fills the remaining
 * width. isSelected swaps the card to a blue fill with white text and removes its border and
 * arrow.
 */
@Composable
fun TimelineItem(
    title: String = "Dishwasher",
    timeRange: String = "8am\nto\n10am",
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    val backgroundColor = if (isSelected) {
        PulsColors.pulsBlue
    } else Color.White

    val textColor = if (isSelected) {
        Color.White
    } else PulsColors.smokingBlue

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .padding(vertical = 5.dp)
            .clickable { onClick() }

    ) {
        Text(
            text = timeRange,
            color = PulsColors.smokingBlue,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.width(45.dp)
        )

        Divider(
            color = PulsColors.smokingBlue,
            modifier = Modifier
                .width(20.dp)
                .height(1.dp),
        )

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(5.dp))
                .addIf(!isSelected) {
                    border(
                        width = 1.dp,
                        color = PulsColors.smokingBlue,
                        shape = RoundedCornerShape(5.dp)
                    )
                }
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 10.dp),
        ) {

            Text(
                text = title,
                color = textColor,
                fontWeight = FontWeight.Medium,
            )

            // The arrow is shown only on unselected cards, which are the only ones
            // AppointmentsTimeline makes act on a click.
            if (!isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.ic_stf_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }
}

/**
 * Draws a dot on the timeline rule followed by the distance to the next stop.
 */
@Composable
fun TimelineDistanceItem(distance: Float) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(start = 40.dp, top = 5.dp, bottom = 5.dp)

    ) {
        // The 40dp start padding plus half of the 11dp dot puts its centre at 45.5dp, over the 1dp
        // rule at 45dp. The white 2dp ring and the 1dp inset make the blue fill look cut out of
        // the line.
        Box(
            modifier = Modifier
                .size(11.dp)
                .border(width = 2.dp, color = Color.White, shape = CircleShape)
                .padding(1.dp)
                .background(PulsColors.smokingBlue, CircleShape)

        )

        // String.format uses the default locale with two decimals, so 3.456 becomes "3.46", or
        // "3,46" in locales that use a decimal comma.
        Text(
            text = "Aprox. distance: ${String.format("%1.2f", distance)}mi",
            color = PulsColors.smokingBlue,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .padding(start = 10.dp),
        )
    }
}
