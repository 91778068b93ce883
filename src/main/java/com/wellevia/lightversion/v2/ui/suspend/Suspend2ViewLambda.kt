/*
 * Draws the suspension screen: a heading, an explanation, then one row per open appointment, each
 * built by AppointmentItemContent. Every row gets the same view model, fragment, coroutine scope,
 * completion flag and bottom sheet state. The rows come from the appointments list passed in, but
 * the dialog is chosen from model.appointments. These two sources are read separately. When the
 * model's list is present and empty, a dialog holding AllClosedContent is drawn on top of the
 * screen.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.circularProFamily
import com.bridelor.technicians.data.model.entities.Appointment
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs for the rows and the dialog. The appointments given here fix which rows appear
 * for this instance. model.appointments is read again on each composition.
 */
internal class Suspend2ViewLambda(
    private val model: Suspend2FragmentViewModel,
    private val appointments: List<Appointment>?,
    private val fragmnet: Suspend2Fragmnet,
    private val scope: CoroutineScope,
    private val isCompleteJob: MutableState<Boolean>,
    private val bottomSheetScaffoldState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // Box stacks its children, so the dialog branch below is laid out over the column, not
        // after it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 34dp top gap, plus 12dp and 7dp between the texts, set the vertical rhythm
                // before the list.
                Spacer(modifier = Modifier
                    .height(34.dp))
                Text(
                    text = "You are suspended",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "In order to claim new jobs, please close\n" +
                            "the job(s) listed below that were left open\n" +
                            "on your schedule from previous days.",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier
                    .height(7.dp))
                // A null or empty list draws nothing below the explanation; no placeholder row is
                // shown.
                if(appointments != null){
                    if(appointments.isNotEmpty()) {
                        LazyColumn(
                            Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            contentPadding = PaddingValues(20.dp, 20.dp, 20.dp, 20.dp)
                        ) {
                            // Rows are keyed by position only. Each row receives the whole list
                            // plus its index and picks its own entry; for 3 appointments the
                            // indices are 0, 1 and 2. A new AppointmentItemContent is built for
                            // each row on every composition.
                            items(appointments.size) { index ->
                                with(AppointmentItemContent(
                                    items = appointments,
                                    fragment = fragmnet,
                                    coroutineScope = scope,
                                    viewModel = model,
                                    isCompleteJob = isCompleteJob,
                                    bottomSheetScaffoldState = bottomSheetScaffoldState
                                )) { invoke(index) }
                            }
                        }
                    }
                }

            }
            // Shown once every open job has been closed
            val modelAppointments = model.appointments
            // The local copy lets the null check smart-cast, which a property read cannot. A null
            // list skips the dialog; only a non-null, empty list opens it.
            if(modelAppointments != null && modelAppointments.isEmpty()) {
                PulsDialog {
                    // AllClosedContent is built and called at once inside the dialog's content
                    // lambda. It shares the screen's scope, fragment and bottom sheet state.
                    AllClosedContent(
                        viewModel = model,
                        coroutineScope = scope,
                        fragment = fragmnet,
                        bottomSheetScaffoldState = bottomSheetScaffoldState
                    )()
                }
            }
        }
    }
}
