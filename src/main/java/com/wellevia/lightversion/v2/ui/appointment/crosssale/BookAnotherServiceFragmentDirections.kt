/*
 * Builds the navigation action from this fragment to the funnel web view, carrying the URL as the
 * string argument "funnelAbsoluteUrl". The class cannot be instantiated, so callers use the
 * companion factory, which returns plain NavDirections.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class BookAnotherServiceFragmentDirections private constructor() {
  private data class ActionBookAnotherServiceFragmentToFunnelWebViewFragment(
    val funnelAbsoluteUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_bookAnotherServiceFragment_to_funnelWebViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("funnelAbsoluteUrl", this.funnelAbsoluteUrl)
        return result
      }
  }

  companion object {
    fun actionBookAnotherServiceFragmentToFunnelWebViewFragment(funnelAbsoluteUrl: String):
        NavDirections = ActionBookAnotherServiceFragmentToFunnelWebViewFragment(funnelAbsoluteUrl)
  }
}
