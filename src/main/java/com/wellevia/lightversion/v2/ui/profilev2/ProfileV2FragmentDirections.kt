/*
 * Wraps navigation-graph action ids in ActionOnlyNavDirections for NavController.navigate. None of
 * these actions carries arguments, so each call returns a new object holding only its action id.
 * The private constructor leaves the companion functions as the only entry points. The profile
 * fragment uses them for billing, bio, preferred location, availability, service areas and the
 * avatar editor.
 */
package com.wellevia.lightversion.v2.ui.profilev2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.wellevia.lightversion.R

/**
 * An action that cannot be reached from the current destination fails inside navigate, not when
 * the directions object is created here.
 */
class ProfileV2FragmentDirections private constructor() {
  companion object {
    fun actionMoreFragNavToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_profileFragment)

    fun actionProfileV2FragNavToPreferredLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_v2_frag_nav_to_preferredLocationFragment)

    fun actionProfileV2FragNavToAvailableFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_v2_frag_nav_to_availableFragment)

    fun actionProfileV2FragNavToWorkingAreasFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_v2_frag_nav_to_workingAreasFragment)

    fun actionMoreFragNavToTechResourcesLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_techResourcesLink)

    fun actionMoreFragNavToTechPulsShopLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_techPulsShopLink)

    fun actionMoreFragNavToSawgStore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_sawgStore)

    fun actionMoreFragNavToFaqLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_faqLink)

    fun actionMoreFragNavToTechBioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_techBioFragment)

    fun actionMoreFragNavToBillingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_more_frag_nav_to_billingFragment)

    fun actionProfileV2FragNavToEditProfilePicture(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_v2_frag_nav_to_editProfilePicture)
  }
}
