/*
 * Shows a walkthrough step with a single button that advances through
 * WalkthroughUseCase.goToNextStep, so WalkthroughUseCase alone decides which step comes next.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentWalkthroughWelcomeBinding
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class WelcomeStepFragment: BaseStepFragment() {

    lateinit var bindings: FragmentWalkthroughWelcomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        bindings = FragmentWalkthroughWelcomeBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnAction.setOnClickListener {
            WalkthroughUseCase.goToNextStep()
        }
    }
}
