package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity

class MembershipInfoFragment : BaseFragment() {

    val viewModel by viewModels<MembershipInfoViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    MembershipInfoScreen(
                        viewModel,
                        { navigateTo(it) }
                    )
                }
            }
            actionsDuringViewCreation(this)
        }
    }

    /**
     * Without extras, the plain navigate overload is used, so a null default never reaches the
     * extras overload.
     */
    private fun navigateTo(directions: NavDirections, extras: Navigator.Extras? = null) {
        val nav = findNavController()
        if (extras != null) {
            nav.navigate(directions, extras)
        } else {
            nav.navigate(directions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge is re-read after returning from another screen. If
        // the host activity is not a TabHomeActivity, this sets null and the badge falls back to
        // 0.
        viewModel.homeUseCase = (activity as? TabHomeActivity)?.getTabHomescreenUseCase()
    }
}
