/*
 * Builds the argument-free navigation action that moves from the reason list to the close-details
 * screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class CloseWarrantyAppointmentReasonFragmentDirections private constructor() {
  companion object {
    fun navigateToCloseWarrantyAppointmentDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToCloseWarrantyAppointmentDetails)
  }
}
