/*
 * Builds the navigation action from the proof-of-purchase step to device model input. It carries
 * an optional title and subtitle as Bundle strings.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.pop

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class ProofOfPurchaseFragmentDirections private constructor() {
  private data class NavigateToDeviceModelInput(
    val title: String? = null,
    val subtitle: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToDeviceModelInput

    /**
     * Returns a new Bundle on each read; null values are still stored under their keys.
     */
    override val arguments: Bundle
      get() {
          val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
          return result
      }
  }

  companion object {
    fun navigateToDeviceModelInput(title: String? = null, subtitle: String? = null): NavDirections =
        NavigateToDeviceModelInput(title, subtitle)
  }
}
