package com.wellevia.lightversion.v2.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.ui.compose.PulsTheme

class TechBioFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes.
     */
    val viewModel by viewModels<TechBioViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is built in Compose, so a fresh ComposeView stands in for an inflated layout.
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    TechBioView(
                        viewModel = viewModel,
                        close = {
                            activity?.onBackPressed()
                        },
                        onDeleteAccount = {
                            DeleteAccountDialogFragment()
                                .show(childFragmentManager, "delete-account-dialog")
                        },
                        onIdClick = {
                            if (it != null) {
                                // A null id copies nothing; otherwise its string form goes to the
                                // clipboard under the "puls-tech-id" label.
                                baseActivity.copyToClipboard("puls-tech-id", it.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}
