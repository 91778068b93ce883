/*
 * Resets the shared sheet state for one appointment and then opens the sheet. It stores the
 * appointment, clears the payment-complete flag and any earlier reason, and sets complete-job
 * mode.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.bridelor.technicians.data.model.entities.Appointment

class OpenAppointmentSheet(private val viewModel: Suspend2FragmentViewModel,
                           private val appointment: Appointment,
                           private val isCompleteJob: MutableState<Boolean>,
                           private val completeJob: Boolean,
                           private val bottomSheetScaffoldState: ModalBottomSheetState) {
    suspend fun open() {
        viewModel.selectedAppointment = appointment
        viewModel.paymentProcessComplete = false
        viewModel.selectedReason = null
        isCompleteJob.value = completeJob
        // show() runs last, so the sheet first appears with the reset state already in place.
        bottomSheetScaffoldState.show()
    }
}
