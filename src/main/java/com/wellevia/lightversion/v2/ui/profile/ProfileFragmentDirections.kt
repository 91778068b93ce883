/*
 * Builds argument-free navigation actions leading out of the profile screen. Each factory wraps
 * one action id from R in an ActionOnlyNavDirections, which ProfileFragment passes to navigate.
 */
package com.wellevia.lightversion.v2.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

/**
 * The private constructor leaves the companion factories as the only way to obtain these actions.
 */
class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToEditProfilePicture(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_editProfilePicture)

    /**
     * Its destination is an activity, reached once logout completes.
     */
    fun actionProfileFragmentToLoginActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_loginActivity)

    fun actionProfileFragmentToPersonalInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_personalInformationFragment)

    fun actionProfileFragmentToBillingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_billingFragment)

    fun actionProfileFragmentToSkillsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_skillsFragment)

    fun actionProfileFragmentToTechBioFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_techBioFragment)
  }
}
