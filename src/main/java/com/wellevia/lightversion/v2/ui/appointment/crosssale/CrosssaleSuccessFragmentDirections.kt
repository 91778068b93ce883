/*
 * Builds the navigation action from the success screen to the funnel web view. The companion
 * factory wraps the URL in a private NavDirections whose arguments store it under
 * funnelAbsoluteUrl, the name the web view reads from its args.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class CrosssaleSuccessFragmentDirections private constructor() {
  private data class ActionCrosssaleSuccessFragmentToFunnelWebViewFragment(
    val funnelAbsoluteUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_crosssaleSuccessFragment_to_funnelWebViewFragment

    /**
     * A new Bundle is built on every read of this property.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("funnelAbsoluteUrl", this.funnelAbsoluteUrl)
        return result
      }
  }

  companion object {
    fun actionCrosssaleSuccessFragmentToFunnelWebViewFragment(funnelAbsoluteUrl: String):
        NavDirections = ActionCrosssaleSuccessFragmentToFunnelWebViewFragment(funnelAbsoluteUrl)
  }
}
