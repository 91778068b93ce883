/*
 * Runs the profile tab. It inflates the view binding in onCreateView and wires taps to navigation
 * actions in onViewCreated. It refreshes the user header and the suggestion cards on every
 * onResume. Suggestions come from an Rx source, and each emission replaces the list adapter; each
 * suggestion reuses the handler of the matching screen row. The status bar is tinted while the
 * screen shows and reset to white in onStop. In walkthrough mode the screen reports its step after
 * view creation and again after the suggestions arrive.
 */
package com.wellevia.lightversion.v2.ui.profilev2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.databinding.FragmentProfileV2Binding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.extensions.loadRemoteOrLocal
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.util.MarginItemDecorator2
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.ProfileSuggestion
import com.bridelor.technicians.domain.usecases.ApplicationInfoUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

import java.text.SimpleDateFormat

import javax.inject.Inject

@AndroidEntryPoint
class ProfileV2Fragment : Hilt_ProfileV2Fragment() {

    /**
     * Set in onCreateView and read by every later callback, so nothing may touch it before the
     * view exists.
     */
    lateinit var bindings: FragmentProfileV2Binding

    @Inject
    lateinit var userUsecase: UserUseCase


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        bindings = FragmentProfileV2Binding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.avatarContainer.setOnClickListener { onEditAvatarTapped() }
        bindings.tvAboutMe.setOnClickListener { onAboutMeTapped() }
        bindings.tvPreferredLocation.setOnClickListener { onPreferredLocationTapped() }
        bindings.tvServiceAreas.setOnClickListener { onServiceAreasTapped() }
        // Goes through the extension at the end of the class with no extras, so the tap calls
        // navigate with the directions alone.
        bindings.tvBilling.onClickNavigateTo(ProfileV2FragmentDirections.actionMoreFragNavToBillingFragment())
        bindings.tvLogout.setOnClickListener {
            // The login screen opens inside the subscriber, after the logout call reports, not at
            // the moment of the tap.
            userUsecase.logout().applySchedulers(this).subscribe {
                Router.goToLoginScreen(requireContext(), false)
            }
        }

        // The same colour is set again in onResume, because onStop resets it to white and this
        // method does not run on a plain return to the screen.
        baseActivity.setStatusBarColor(Color.parseColor("#367CCC"))
        // Cards scroll horizontally, with an 8 dp gap converted to pixels by getPx.
        bindings.rvProfileSuggestions.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        bindings.rvProfileSuggestions.addItemDecoration(
            MarginItemDecorator2(
                8.getPx()
            )
        )

        setApplicationVersion()

        // Reports the profile step at once; displayProfileSuggestions posts it again after the
        // list is filled.
        if (WalkthroughUseCase.isInWalkthroughMode) {
            WalkthroughUseCase.currentStep.postValue(AppWalkthroughStep.PROFILE_SCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an edit screen fetches the suggestions again.
        displayProfileSuggestions()
        baseActivity.setStatusBarColor(Color.parseColor("#367CCC"))
        val user = userUsecase.currentUser
        if (user != null) {
            bindings.tvName.text = user.fullName
            // The pattern gives the full month name and a four-digit year, shown after "Joined";
            // with no join date the label is left blank.
            val dateFormat = SimpleDateFormat("MMMM yyyy")
            bindings.tvJoinedSince.text = user.joinDate?.let { "Joined ${dateFormat.format(it)}" } ?: ""
            bindings.tvTechId.text = "ID: ${user.id}"
            bindings.tvTechId.setOnClickListener {
                baseActivity.copyToClipboard("app-tech-id", user.id.toString())
            }
            // Takes the first letter of each name part that is present, so a first name "ana" with
            // a null last name gives "A", and two null names give an empty label.
            val initials = (user.firstName?.take(1).orEmpty() + user.lastName?.take(1).orEmpty()).uppercase()
            bindings.tvNoAvatar.text = initials
            PicassoWithAuth(requireContext()).loadRemoteOrLocal(user.profilePictureUrl)
                .into(bindings.ivAvatar)
        }
    }

    override fun onStop() {
        super.onStop()
        baseActivity.setStatusBarColor(Color.parseColor("#ffffff"))
    }

    private fun displayProfileSuggestions() {
        // Errors are only logged, leaving the list and group visibility as they were before.
        userUsecase.profileSuggestions
            .applySchedulers(this)
            .subscribe({
                // A new adapter is built on each emission, so the cards always match the latest
                // set.
                bindings.rvProfileSuggestions.adapter =
                    ProfileSuggestionsAdapter(it) { onProfileSuggestionTap(it) }
                // Hides the whole suggestions group when the list is empty.
                bindings.profileSuggestionsGroup.showIf { it.isNotEmpty() }

                if (WalkthroughUseCase.isInWalkthroughMode) {
                    // Posting defers the step report to a later turn of the main thread, after the
                    // adapter swap above.
                    bindings.rvProfileSuggestions.post {
                        WalkthroughUseCase.currentStep.postValue(AppWalkthroughStep.PROFILE_SCREEN)
                    }
                }

            }, { Timber.e(it) })
    }

    private fun onProfileSuggestionTap(suggestion: ProfileSuggestion) {
        // Five cases navigate; location permission and push notifications instead ask the activity
        // to show its permission prompts.
        when (suggestion) {
            ProfileSuggestion.BIO -> onAboutMeTapped()
            ProfileSuggestion.PREFERRED_LOCATION -> onPreferredLocationTapped()
            ProfileSuggestion.CURRENT_WEEK_AVAILABILITY -> onAvailabilityTapped()
            ProfileSuggestion.SERVICE_AREAS -> onServiceAreasTapped()
            ProfileSuggestion.AVATAR -> onEditAvatarTapped()
            ProfileSuggestion.LOCATION_PERMISSION -> baseActivity.showForegroundLocationPopup(
                getString(R.string.location_popup_homescreen_message),
                false,
                true
            )

            ProfileSuggestion.PUSH_NOTIFICATIONS -> baseActivity.askForPushPermission()
        }
    }

    private fun onAboutMeTapped() {
        findNavController().navigate(ProfileV2FragmentDirections.actionMoreFragNavToTechBioFragment())
    }

    private fun onPreferredLocationTapped() {
        findNavController().navigate(ProfileV2FragmentDirections.actionProfileV2FragNavToPreferredLocationFragment())
    }

    private fun onAvailabilityTapped() {
        findNavController().navigate(ProfileV2FragmentDirections.actionProfileV2FragNavToAvailableFragment())
    }

    private fun onServiceAreasTapped() {
        findNavController().navigate(ProfileV2FragmentDirections.actionProfileV2FragNavToWorkingAreasFragment())
    }

    private fun onEditAvatarTapped() {
        findNavController().navigate(ProfileV2FragmentDirections.actionProfileV2FragNavToEditProfilePicture())
    }

    /**
     * Builds a label from the package's versionName (blank if null) and the build code, for
     * example "Ver 2.3.1 (57)". The prefix becomes DEV when the check below holds. If the package
     * is not found, the stack trace is printed and the label stays as it was.
     */
    private fun setApplicationVersion() {
        try {
            val pInfo: PackageInfo = requireActivity().packageManager.getPackageInfo(
                requireActivity().packageName,
                0
            )
            val version = pInfo.versionName ?: ""
            val buildCode = ApplicationInfoUseCase().getApplicationVersionCode()
            val isDevBackend = "https://api.backend.example/".contains("devbackend")
            bindings.tvVersion.text =
                "${if (isDevBackend) "DEV" else "Ver"} $version ($buildCode)"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    // Navigates to the given destination when the view is clicked, using the extras if given
    private fun View.onClickNavigateTo(directions: NavDirections, extras: Navigator.Extras? = null) {
        // Each click looks up the controller from the fragment rather than the view, so the
        // fragment must still be attached when the tap happens.
        setOnClickListener {
            val controller = this@ProfileV2Fragment.findNavController()
            if (extras != null) {
                controller.navigate(directions, extras)
            } else {
                controller.navigate(directions)
            }
        }
    }

    override fun getAnalyticsScreenName(): String {
        return "MY_PROFILE_TAB"
    }
}
