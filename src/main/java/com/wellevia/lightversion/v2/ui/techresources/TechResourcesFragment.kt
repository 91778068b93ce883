package com.wellevia.lightversion.v2.ui.techresources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.BaseViewModel
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.domain.usecases.TabHomescreenUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.usecases.WhatsNewUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import timber.log.Timber

class TechResourcesFragment : BaseFragment() {

    val viewModel: ResourcesViewModel by viewModels()

    val whatsNewUseCase = WhatsNewUseCase()

    class ResourcesViewModel : BaseViewModel() {
        // Compose state makes the screen recompose when a counter changes. Both counters start at
        // 0.
        var updatesCount by mutableStateOf(0)
        var membershipSimulatorBadge by mutableStateOf(0)

        // Assigning runs the setter, which seeds both counters from the current use case (0 when
        // it is null) and then follows later counter emissions.
        var homeUseCase: TabHomescreenUseCase? = null
            set(value) {
                field = value
                membershipSimulatorBadge = value?.membershipSimulatorBadge() ?: 0
                // Reading the observable's current value shows the count before the first emission
                // arrives.
                updatesCount = value?.updatesCounterObservable?.value ?: 0

                value?.updatesCounterObservable?.applySchedulers(this)?.subscribe(
                    { count -> updatesCount = count },
                    { error -> Timber.e(error) }
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // The second callback does nothing unless the host activity is a
                    // TabHomeActivity.
                    TechResourcesScreen(
                        viewModel,
                        { direction ->
                            navigateTo(navOptions = direction)
                        },
                        {
                            (activity as? TabHomeActivity)?.showWhatsNewDialogIfNeeded(
                                true
                            )
                        }
                    )
                }
            }
        }
        actionsDuringViewCreation(composeView)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (WalkthroughUseCase.isInWalkthroughMode()) {
            // postValue delivers on the main thread later, so observers see the step after this
            // call returns.
            WalkthroughUseCase.currentStep.postValue(AppWalkthroughStep.RESOURCES_SCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. Outside TabHomeActivity it assigns null, so both counters
        // drop to 0.
        viewModel.homeUseCase = (activity as? TabHomeActivity)?.tabHomescreenUseCase
    }

    private fun navigateTo(
        navOptions: NavDirections,
        extras: Navigator.Extras? = null,
    ) {
        // The extras overload is used only when extras are given.
        findNavController().also { controller ->
            extras?.let {
                controller.navigate(navOptions, it)
            } ?: controller.navigate(navOptions)
        }
    }
}
