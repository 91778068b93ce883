/*
 * Supplies the signature screen's two navigation exits as action-only directions without
 * arguments. The private constructor makes the companion functions the only way to obtain them.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class CustomerSignatureFragmentDirections private constructor() {
  companion object {
    fun navigateToPreDeviceSelection(): NavDirections = ActionOnlyNavDirections(R.id.navigateToPreDeviceSelection)

    fun navigateToPostDeviceSelection(): NavDirections = ActionOnlyNavDirections(R.id.navigateToPostDeviceSelection)
  }
}
