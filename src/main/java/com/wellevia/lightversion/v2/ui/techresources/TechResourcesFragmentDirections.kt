/*
 * Builds the NavDirections for each action that leaves resources_frag_nav, which a caller then
 * hands to a NavController. Every factory except the funnel web view one returns an
 * ActionOnlyNavDirections, which carries an action id and no arguments. The funnel action is a
 * private data class that copies its url into a Bundle whenever arguments is read.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

/**
 * Holds only static factories for the actions of resources_frag_nav.
 */
class TechResourcesFragmentDirections private constructor() {
  /**
   * Private, so callers reach it only through the companion factory; as a data class, two
   * instances with the same url are equal.
   */
  private data class ActionResourcesFragNavToFunnelWebViewFragment2(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_resources_frag_nav_to_funnelWebViewFragment2

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so no two callers share one.
        val result = Bundle()
        // The funnel screen reads its URL under "funnelAbsoluteUrl".
        result.putString("funnelAbsoluteUrl", this.url)
        return result
      }
  }

  public companion object {
    public fun actionResourcesFragNavToFunnelWebViewFragment2(url: String): NavDirections =
        ActionResourcesFragNavToFunnelWebViewFragment2(url)

    /**
     * These action-only directions give their destinations no arguments, so nothing can be passed
     * this way to payout, skills, FAQ or the other screens.
     */
    public fun actionResourcesFragNavToPayoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_payoutFragment)

    public fun actionResourcesFragNavToMembershipInfoFragNav(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_membership_info_frag_nav)

    public fun actionResourcesFragNavToUpdatesFragNav(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_updates_frag_nav)

    public fun actionResourcesFragNavToSkillsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_skillsFragment)

    public fun actionResourcesFragNavToReferFriendFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_referFriendFragment)

    public fun actionResourcesFragNavToFaqLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_faqLink)

    public fun actionResourcesFragNavToSawgStore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resources_frag_nav_to_sawgStore)
  }
}
