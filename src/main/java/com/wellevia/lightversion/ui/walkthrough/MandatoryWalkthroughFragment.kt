/*
 * Hosts the walkthrough as a full-screen overlay whose content follows the shared
 * WalkthroughUseCase.currentStep LiveData. onCreate registers an observer, onCreateView inflates
 * the bindings, and onViewCreated sets the step to WELCOME when none is set yet. After that, every
 * step change runs refreshCurrentStep. That method updates the page indicator and replaces the
 * child fragment in fragmentContainer with the one for the new step.
 */
package com.wellevia.lightversion.ui.walkthrough

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentMandatoryWalkthroughBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.walkthrough.steps.BaseStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.CompleteStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.LocationStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.OnboardingTypeStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.PushNotificationsStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.ResumeStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.SkipConfirmationStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.WelcomeStepFragment
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class MandatoryWalkthroughFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by refreshCurrentStep. This order holds because LiveData
     * delivers to an observer only once its owner is started, which comes after the view exists.
     */
    lateinit var bindings: FragmentMandatoryWalkthroughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add observer on walkthrough current step
        WalkthroughUseCase.currentStep.observe(this) { _ ->
            this.refreshCurrentStep()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindings = FragmentMandatoryWalkthroughBinding.inflate(inflater, null, false)
        actionsDuringViewCreation(bindings.root)

        bindings.root.setBackgroundColor(Color.parseColor("#66000000"))
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default to the welcome step if no step is set yet
        if (WalkthroughUseCase.currentStep.value == null) {
            // Setting the value here reaches the observer from onCreate once the fragment starts,
            // so the welcome step is drawn without a separate call.
            WalkthroughUseCase.currentStep.value = WalkthroughStep.WELCOME
        }

        bindings.pageIndicator.setDotCount(4)
    }

    //region UTILITY FUNCTIONS

    private fun refreshCurrentStep() {
        val currentStep = WalkthroughUseCase.currentStep.value

        if (currentStep != null) {
            var fragment: BaseStepFragment? = null

            val mainSteps = listOf(
                WalkthroughStep.WELCOME,
                WalkthroughStep.ALLOW_PUSH_NOTIFICATIONS,
                WalkthroughStep.ALLOW_LOCATION
            )

            // If current step is one of the first 3 steps, then update the page indicator and show it
            if (mainSteps.contains(currentStep)) {
                // Without a current flow the method returns here, so neither the indicator nor the
                // child fragment changes. The dot position is the step's index in that flow. For
                // example, a flow listing ALLOW_LOCATION third gives 2, and a step missing from
                // the flow gives -1.
                val steps = WalkthroughUseCase.currentFlow?.steps ?: return
                bindings.pageIndicator.setCurrentPosition(steps.indexOf(currentStep))

                bindings.pageIndicator.show()
            } else {
                bindings.pageIndicator.hide()
            }

            // Determine the fragment to show based on the current step
            fragment = when (currentStep) {
                WalkthroughStep.WELCOME -> WelcomeStepFragment()
                WalkthroughStep.ALLOW_PUSH_NOTIFICATIONS -> PushNotificationsStepFragment()
                WalkthroughStep.ALLOW_LOCATION -> LocationStepFragment()
                WalkthroughStep.SELECT_ONBOARDING_TYPE -> OnboardingTypeStepFragment()
                WalkthroughStep.SKIP_CONFIRMATION -> SkipConfirmationStepFragment()
                WalkthroughStep.RESUME -> ResumeStepFragment()
                WalkthroughStep.ONBOARDING_COMPLETE -> CompleteStepFragment()
                else -> null
            }

            // Swap in the new fragment
            if (fragment != null) {
                // Steps with no mapping above give null and skip this block, which leaves the
                // previous child fragment on screen.
                fragment.step = currentStep

                // replace removes whatever is in fragmentContainer, and the class simple name
                // serves as the tag. commitAllowingStateLoss avoids the exception a plain commit
                // throws after state is saved, but this change can then be lost on restore.
                childFragmentManager.beginTransaction().replace(
                    R.id.fragmentContainer,
                    fragment,
                    fragment::class.simpleName
                ).commitAllowingStateLoss()
            }
        }
    }

    //endregion
}
