/*
 * Draws one appointment as a tappable row that expands to show its details. The caller owns all
 * state: the expanded flag, the arrow angle and the selected answer index. A tap flips expanded,
 * and AnimatedVisibility then shows or hides AppointmentDetailsContent. The header shows a
 * category icon, device title, date and address on a background colour from the appointment view
 * model, while both callbacks are only handed on to the details content.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.util.VerticalViewModel
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.Appointment

/**
 * Holds no state of its own, since every field is supplied per item, and invoke must run inside a
 * composition because it emits UI.
 */
class IncompleteAppointmentItemContent(
    private val expanded: MutableState<Boolean>,
    private val appointmentViewModel: AppointmentViewModel,
    private val appointment: Appointment,
    private val verticalViewModel: VerticalViewModel,
    private val context: Context,
    private val dateString: String,
    private val arrowAngle: State<Float>,
    private val openAppointmentDetails: (Appointment) -> Unit,
    private val selectedAnswerIndex: MutableState<Int>,
    private val showReasonSelectionScreen: (Appointment, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The clickable wraps the whole column, so taps on the expanded details also toggle
        // expanded unless a child handles the tap first.
        Column(modifier = Modifier.clickable {
            expanded.value = !expanded.value
        }) {
            Row(
                modifier = Modifier
                    .background(appointmentViewModel.backgroundColor(appointment))
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier.width(6.dp)
                )
                // The category name is lowercased before the lookup, and a missing device,
                // category or name becomes an empty string; a null result means no icon is drawn.
                val icon = verticalViewModel.icon(context,
                    appointment.mainDevice?.deviceCategory?.name?.lowercase() ?: ""
                )
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "",
                        modifier = Modifier.width(31.dp)
                    )
                }
                // This spacer stays even when no icon is drawn, so the text then starts 31 dp
                // further left.
                Spacer(
                    modifier = Modifier.width(26.dp)
                )
                // Weight 2f is the row's only weight, so this column takes all width left after
                // the spacers, icon and arrow, which pins the arrow to the end.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)) {
                    Text(
                        text = appointment.mainDevice?.title ?: "",
                        color = Color(0xFF004D9E),
                        fontSize = 18.sp
                    )
                    Text(text = dateString,
                        color = PulsColors.smokingBlue,
                        fontSize = 14.sp)
                    Text(text = appointment.contact?.fullAddress ?: "",
                        color = PulsColors.smokingBlue,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(
                            0.dp,
                            6.dp,
                            0.dp,
                            0.dp,
                        ))
                }
                // Reading arrowAngle.value here makes the row redraw whenever the caller changes
                // the angle.
                Image(painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .rotate(arrowAngle.value))
            }
            // Changing expanded animates the details in and out instead of swapping them at once;
            // the callbacks and selectedAnswerIndex go through unchanged.
            AnimatedVisibility(visible = expanded.value) {
                AppointmentDetailsContent(
                    openAppointmentDetails = openAppointmentDetails,
                    appointment = appointment,
                    selectedAnswerIndex = selectedAnswerIndex,
                    showReasonSelectionScreen = showReasonSelectionScreen
                )
            }
        }
    }
}
