/*
 * Supplies the navigation action that leads from this device-selection screen to the open-issue
 * selection screen. The action carries no arguments.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevia.lightversion.R

public class PostChecklistDeviceSelectionFragmentDirections private constructor() {
  public companion object {
    public fun navigateToSelectOpenIssue(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToSelectOpenIssue)
  }
}
