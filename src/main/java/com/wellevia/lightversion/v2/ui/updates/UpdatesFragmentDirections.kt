/*
 * Builds NavDirections for the three navigation actions the updates screen uses. Each factory
 * wraps one resource action id with no arguments. The constructor is private, so callers use only
 * the companion functions.
 */
package com.wellevia.lightversion.v2.ui.updates

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class UpdatesFragmentDirections private constructor() {
  companion object {
    fun actionUpdatesFragNavToPreferredLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updates_frag_nav_to_preferredLocationFragment)

    fun actionUpdatesFragNavToAvailableFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updates_frag_nav_to_availableFragment)

    fun actionUpdatesFragNavToPayoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updates_frag_nav_to_payoutFragment)
  }
}
