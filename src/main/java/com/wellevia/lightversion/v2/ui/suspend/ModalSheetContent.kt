/*
 * Builds the body of a modal bottom sheet and wires its buttons to the view model, the hosting
 * fragment and the sheet state. Each composition reads the view model's state to pick a view: a
 * payment-complete confirmation, or reason selection for the selected appointment. The same flag
 * that OpenAppointmentSheet.open sets picks which reason list is shown. Callbacks that hide the
 * sheet run in the given coroutine scope because hiding suspends.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All dependencies are held for the lifetime of this object, and the content lambda reads them on
 * each recomposition rather than capturing snapshots.
 */
class ModalSheetContent(private val isCompleteJob: MutableState<Boolean>,
                       private val viewModel: Suspend2FragmentViewModel,
                       private val coroutineScope: CoroutineScope,
                       private val bottomSheetScaffoldState: ModalBottomSheetState,
                       private val fragment: Suspend2Fragmnet) {
    /**
     * Declared as a ColumnScope extension so it fits the content slot of a modal bottom sheet.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)),

        ) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // A 44 by 4 dp grey bar drawn as the sheet's handle, centred by the column's
                // horizontal alignment.
                Box(
                    modifier = Modifier
                        .width(44.dp)
                        .height(4.dp)
                        .background(
                            color = PulsColors.grey03,
                            RoundedCornerShape(4.dp)
                        )
                ) {}
                Spacer(modifier = Modifier.height(10.dp))
                // When isCompleteJob is true the complete-job reasons are used, otherwise the
                // open-job reasons; either may be null and is replaced with an empty list below.
                val openJobsReasons =
                    if (isCompleteJob.value) {
                        viewModel.completeOpenJobsReasons
                    } else {
                        viewModel.openJobsReasons
                    }
                // actual content
                if (viewModel.paymentProcessComplete) {
                    // The payment-complete check comes first, so after payment this view replaces
                    // reason selection even while an appointment is still selected.
                    CompleteView(
                        reason = null,
                        message = "We’ve received your payment. Our system is checking the data and will update shortly",
                        buttonText = "Close",
                        painter = painterResource(id = R.drawable.ic_thumbs_up),
                        loading = viewModel.isLoading,
                        onButtonClick = { _ ->
                            coroutineScope.launch {
                                // The view model's payment sheet state is closed before the sheet
                                // animates away, and both steps run in order inside one launched
                                // coroutine.
                                viewModel.closePaymentSheet()
                                bottomSheetScaffoldState.hide()
                            }
                        }
                    )
                } else {
                    // With no selected appointment, only the handle and spacing are rendered.
                    viewModel.selectedAppointment?.let { selectedAppointment ->

                        ReasonSelectionView(
                            appointment = selectedAppointment,
                            reasons = openJobsReasons ?: emptyList(),
                            selectedReason = viewModel.selectedReason,
                            loading = viewModel.isLoading,
                            openPaymentScreen = { appointment, _ ->
                                fragment.openPaymentScreen(appointment)
                            },
                            onCloseReasonSelected = { _, reason ->
                                viewModel.selectedReason = reason
                            },
                            onCloseAppointment = { appointment, reason, message ->
                                viewModel.closeAppointment(
                                    appointment = appointment,
                                    reason = reason,
                                    techInput = message,
                                    closeAppointmentComplete = {

                                    }
                                )
                            },
                            onClose = {
                                coroutineScope.launch {
                                    // hide() suspends until the sheet is hidden, so it is launched
                                    // rather than called directly from the click callback.
                                    bottomSheetScaffoldState.hide()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

}
