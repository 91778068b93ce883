/*
 * Stores the tapped device as the activity's selected checklist item, then opens open-issue
 * selection, which reads it from there.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import androidx.navigation.fragment.findNavController
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist

class PostChecklistDeviceSelectionFragment : ChecklistDeviceSelectionFragment() {
    override fun goToNextStep(item: CustomerDeviceChecklist) {
        // Without a host activity nothing is stored, yet navigation still happens.
        checklistActivity?.selectedChecklistItem = item
        val direction = PostChecklistDeviceSelectionFragmentDirections.navigateToSelectOpenIssue()
        findNavController().navigate(direction)
    }
}
