/*
 * Lets the user either continue the walkthrough or start skipping it. Continue hands off to
 * WalkthroughUseCase.resume. Skip logs SKIP_WALKTHROUGH and sets the shared currentStep to
 * SKIP_CONFIRMATION, so skipping always passes through a confirmation screen rather than ending
 * here.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentWalkthroughResumeBinding
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class ResumeStepFragment: BaseStepFragment() {

    lateinit var bindings: FragmentWalkthroughResumeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughResumeBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnContinue.setOnClickListener {
            WalkthroughUseCase.resume()
        }

        bindings.btnSkip.setOnClickListener {
            analyticsLogEvent(AnalyticsEvent.SKIP_WALKTHROUGH)
            // postValue applies the change on the main thread after this handler returns; if
            // several values are posted before then, observers see only the last one.
            WalkthroughUseCase.currentStep.postValue(WalkthroughStep.SKIP_CONFIRMATION)
        }
    }
}
