/*
 * Exposes the one navigation action from the device model input screen to repair feature
 * selection, which carries no arguments.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class DeviceModelInputFragmentDirections private constructor() {
  companion object {
    fun navigateToRepairFeatureSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToRepairFeatureSelection)
  }
}
