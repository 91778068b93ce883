/*
 * Confirms or cancels a skip by writing fixed steps straight into WalkthroughUseCase.currentStep
 * instead of calling goToNextStep. Going back jumps to SELECT_ONBOARDING_TYPE, and skipping jumps
 * to ONBOARDING_COMPLETE and logs the confirmation.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentWalkthroughSkipConfirmationBinding
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class SkipConfirmationStepFragment: BaseStepFragment() {

    lateinit var bindings: FragmentWalkthroughSkipConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughSkipConfirmationBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnGoBack.setOnClickListener {
            // Returns to SELECT_ONBOARDING_TYPE whichever screen the skip began on, not to the
            // previous screen.
            WalkthroughUseCase.currentStep.postValue(WalkthroughStep.SELECT_ONBOARDING_TYPE)
        }

        bindings.btnSkip.setOnClickListener {
            // Because postValue is asynchronous, the analytics event is logged before observers
            // react to the step change, even though it is written after it.
            WalkthroughUseCase.currentStep.postValue(WalkthroughStep.ONBOARDING_COMPLETE)
            analyticsLogEvent(AnalyticsEvent.CONFIRMED_SKIP_WALKTHROUGH)
        }
    }
}
