/*
 * Renders one incomplete appointment row of a lazy list, chosen by index. Choosing a reason opens
 * an appointment bottom sheet in a coroutine, passing the shared isCompleteJob state and the
 * not-resolved flag. Tapping the row opens details by appointment id through the fragment.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bridelor.technicians.data.model.entities.Appointment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppointmentItemContent(
    private val items: List<Appointment>,
    private val fragment: Suspend2Fragmnet,
    private val coroutineScope: CoroutineScope,
    private val viewModel: Suspend2FragmentViewModel,
    private val isCompleteJob: MutableState<Boolean>,
    private val bottomSheetScaffoldState: ModalBottomSheetState,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val appointment = items[index]
        fragment.IncompleteAppointmentItemView(appointment,
            showReasonSelectionScreen = { item, isNotResolved ->
                coroutineScope.launch {
                    OpenAppointmentSheet(viewModel, item, isCompleteJob, isNotResolved, bottomSheetScaffoldState).open()
                }
            } ,
            openAppointmentDetails = { fragment.openAppointmentDetails(it.id) }
        )

    }

}
