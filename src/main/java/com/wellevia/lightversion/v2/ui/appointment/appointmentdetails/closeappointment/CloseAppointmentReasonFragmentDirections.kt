/*
 * Supplies the navigation action, which takes no arguments, from the reason list to the close
 * appointment details screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevia.lightversion.R

class CloseAppointmentReasonFragmentDirections private constructor() {
  companion object {
    fun navigateToCloseAppointmentDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToCloseAppointmentDetails)
  }
}
