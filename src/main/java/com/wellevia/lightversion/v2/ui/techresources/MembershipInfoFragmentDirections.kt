/*
 * Builds the NavDirections the membership menu navigates with. Each companion factory wraps its
 * argument in a private data class whose actionId names a nav-graph action and whose arguments
 * Bundle carries that value under a fixed key.
 */
package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class MembershipInfoFragmentDirections private constructor() {
  private data class ActionMembershipInfoFragNavToFunnelWebViewFragment2(
    public val funnelAbsoluteUrl: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_membership_info_frag_nav_to_funnelWebViewFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads, and a fresh Bundle is built
        // on each access.
        result.putString("funnelAbsoluteUrl", this.funnelAbsoluteUrl)
        return result
      }
  }

  private data class ActionMembershipInfoFragNavToAddMembershipActivity(
    public val APPOINTMENTID: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_membership_info_frag_nav_to_addMembershipActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is APPOINTMENT_ID, with an underscore, even though the property is
        // APPOINTMENTID.
        result.putInt("APPOINTMENT_ID", this.APPOINTMENTID)
        return result
      }
  }

  public companion object {
    public fun actionMembershipInfoFragNavToFunnelWebViewFragment2(funnelAbsoluteUrl: String):
        NavDirections =
        ActionMembershipInfoFragNavToFunnelWebViewFragment2(funnelAbsoluteUrl)

    public fun actionMembershipInfoFragNavToAddMembershipActivity(APPOINTMENTID: Int):
        NavDirections = ActionMembershipInfoFragNavToAddMembershipActivity(APPOINTMENTID)
  }
}
