/*
 * Hosts a Compose skills screen and holds back navigation while the view model reports unsaved
 * changes. onCreate makes the view model's assessment-complete callback dismiss the open
 * assessment dialog, and registers the back callback. onCreateView renders the screen with two
 * handlers: one opens a web view dialog with a skill's assessment URL, the other confirms leaving
 * despite the warning. Leaving disables the back callback, then dispatches back again so the
 * default handling runs.
 */
package com.wellevia.lightversion.v2.ui.profile.skillsv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog

class SkillsV2Fragment : BaseFragment() {
    val viewModel: SkillsV2ViewModel by viewModels()

    /**
     * Keeps the most recently shown assessment dialog so onAssessmentComplete can dismiss it;
     * stays null until a skill is opened.
     */
    var assesmentDialog: DialogFragment? = null

    val backClickCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.getVerticalsWithUnsavedChanges().isNotEmpty()) {
                // Only sets the warning flag; no navigation happens on this path.
                viewModel.showBackButtonWarning = true
            } else {
                // Must be disabled first, or the dispatch below would reach this same callback
                // again instead of the default handling.
                isEnabled = false
                // Triggers default back handling
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.onAssessmentComplete = {
            assesmentDialog?.dismiss()
        }

        // Passing the fragment as owner ties the callback to the fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, backClickCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    SkillsV2FragmentView(
                        viewModel,
                        { skill ->
                            assesmentDialog = WebViewDialog.show(
                                childFragmentManager,
                                "${skill.name} assessment",
                                viewModel.getSkillAssesmentUrl(skill),
                                true
                            )
                        },
                        {
                            viewModel.showBackButtonWarning = false
                            // Disabled for the same reason as in handleOnBackPressed, so the
                            // dispatch below skips this callback.
                            backClickCallback.isEnabled = false
                            // Dispatch back pressed to close the fragment
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    )
                }
            }
        }
    }
}
