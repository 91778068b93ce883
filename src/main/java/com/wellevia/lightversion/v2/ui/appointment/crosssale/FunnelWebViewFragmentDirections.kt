/*
 * Gives the funnel web view screen one argument-free navigation action, identified by its action
 * id, that leads to the cross-sale success screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class FunnelWebViewFragmentDirections private constructor() {
    companion object {
        fun actionFunnelWebViewFragmentToCrosssaleSuccessFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_funnelWebViewFragment_to_crosssaleSuccessFragment)
    }
}
