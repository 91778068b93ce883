/*
 * Builds the navigation actions out of the pre-repair device selection screen. Only the
 * model-input action carries arguments; the others are bare action ids.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevia.lightversion.R

public class PreChecklistDeviceSelectionFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same title and subtitle are equal.
   */
  private data class NavigateToDeviceModelInput(
    public val title: String? = null,
    public val subtitle: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToDeviceModelInput

    /**
     * A fresh Bundle is built on every read, holding the keys "title" and "subtitle". A null value
     * is stored as null under its key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        return result
      }
  }

  public companion object {
    public fun navigateToDeviceModelInput(title: String? = null, subtitle: String? = null):
        NavDirections = NavigateToDeviceModelInput(title, subtitle)

    public fun navigateToProofOfPurchase(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToProofOfPurchase)

    public fun navigateToRepairFeatureSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToRepairFeatureSelection)

    public fun navigateToHomeCheckupChecklist(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToHomeCheckupChecklist)
  }
}
