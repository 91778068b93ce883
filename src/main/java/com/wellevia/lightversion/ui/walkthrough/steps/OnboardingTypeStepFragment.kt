/*
 * Lets the user pick which walkthrough to follow: the full app tour, claiming jobs, or skipping.
 * Both flow buttons log their own analytics event and pass the matching flow to
 * WalkthroughUseCase.setCurrentFlow. Skip logs nothing and posts SKIP_CONFIRMATION directly to
 * currentStep, the LiveData that WalkthroughFragment observes.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentWalkthroughSelectOnboardingBinding
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class OnboardingTypeStepFragment : BaseStepFragment() {

    lateinit var bindings : FragmentWalkthroughSelectOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughSelectOnboardingBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnAppWalkthrough.setOnClickListener {
            analyticsLogEvent(AnalyticsEvent.SELECTED_FULL_APP_WALKTHROUGH)
            WalkthroughUseCase.setCurrentFlow(WalkthroughUseCase.fullAppWalkthroughFlow)
        }
        bindings.btnClaimWalkthrough.setOnClickListener {
            analyticsLogEvent(AnalyticsEvent.SELECTED_CLAIM_JOBS_WALKTHROUGH)
            WalkthroughUseCase.setCurrentFlow(WalkthroughUseCase.claimJobWalkthroughFlow)
        }
        bindings.btnSkip.setOnClickListener {
            // postValue hands the value to the main thread, so observers see it on a later pass
            // and not during this click.
            WalkthroughUseCase.currentStep.postValue(WalkthroughStep.SKIP_CONFIRMATION)
        }
    }
}
