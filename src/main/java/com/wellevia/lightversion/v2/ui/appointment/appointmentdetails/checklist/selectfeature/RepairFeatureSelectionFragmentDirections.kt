/*
 * Builds the navigation actions that lead out of the feature-selection screen. Two factories
 * return argument-free actions to the pre and post device selection screens. The third wraps a
 * title in a private data class whose arguments getter builds a fresh Bundle on each read.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class RepairFeatureSelectionFragmentDirections private constructor() {
  companion object {
    fun navigateToCustomerSignature(
      title: String,
    ): NavDirections = RepairFeatureSelectionFragmentDirections.NavigateToCustomerSignature(title)

    fun repairFeatureNavigateToPreDeviceSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.repairFeatureNavigateToPreDeviceSelection)

    fun repairFeatureNavigateToPostDeviceSelection(): NavDirections =
        ActionOnlyNavDirections(R.id.repairFeatureNavigateToPostDeviceSelection)
  }

  private data class NavigateToCustomerSignature(
    val title: String,
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToCustomerSignature

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "title" key must match the argument name the signature destination reads.
        result.putString("title", this.title)
        return result
      }
  }
}
