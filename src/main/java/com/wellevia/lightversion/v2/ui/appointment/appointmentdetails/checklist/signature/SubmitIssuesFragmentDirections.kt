/*
 * Gives the two argument-free navigation actions that leave the issues screen, one toward pre and
 * one toward post device selection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevia.lightversion.R

/**
 * Not instantiated; callers use the companion functions.
 */
public class SubmitIssuesFragmentDirections private constructor() {
  public companion object {
    public fun submitIssuesNavigateToPreDeviceSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.submitIssuesNavigateToPreDeviceSelection)

    public fun submitIssuesNavigateToPostDeviceSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.submitIssuesNavigateToPostDeviceSelection)
  }
}
