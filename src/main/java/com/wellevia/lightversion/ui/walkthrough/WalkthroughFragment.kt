/*
 * Shows walkthrough screens in a full-screen dialog that cannot be cancelled, and swaps the screen
 * as the shared walkthrough step changes. onCreate observes WalkthroughUseCase.currentStep, and
 * each value it receives triggers refreshCurrentFlow. That method compares the new step's type
 * with the type last shown and replaces the child fragment only when the two differ. A
 * WalkthroughStep gets MandatoryWalkthroughFragment, and an AppWalkthroughStep gets a
 * TutorialDialogFragment whose dismiss callback closes this dialog as well. Further steps of the
 * same type leave the hosted fragment in place.
 */
package com.wellevia.lightversion.ui.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentWalkthroughBinding
import com.wellevia.lightversion.ui.walkthrough.steps.BaseStepFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.BaseWalkthroughStep
import com.bridelor.technicians.data.model.entities.WalkthroughStep
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class WalkthroughFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var bindings: FragmentWalkthroughBinding
    /**
     * The last step that was compared in refreshCurrentFlow. It starts null, so the first step
     * with a non-null type counts as a type change.
     */
    var previousStep: BaseWalkthroughStep? = null

    private fun getCurrentFragment() =
        childFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseStepFragment

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen and clears its default background, so
        // only the inflated layout is visible.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is bound to this fragment's lifecycle, so it only receives values while the
        // fragment is started. When the fragment becomes active, LiveData delivers the current
        // value, which puts the first step on screen.
        WalkthroughUseCase.currentStep.observe(this) {
            refreshCurrentFlow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Window features must be requested before the window gets its content, so the title is
        // removed before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        bindings = FragmentWalkthroughBinding.inflate(inflater, null, false)
        return bindings.root
    }

    private fun refreshCurrentFlow() {
        // A null step is ignored and leaves the current screen as it is.
        val step = WalkthroughUseCase.currentStep.value ?: return

        when {
            // If the step type changed, show the matching fragment
            step.type != previousStep?.type -> {
                // Example: if the previous step was a WalkthroughStep and an AppWalkthroughStep
                // arrives, the types differ and the tutorial replaces the mandatory fragment. Any
                // other subclass yields null, so no swap happens.
                val walkthroughFragment = when (step) {
                    is WalkthroughStep -> MandatoryWalkthroughFragment()
                    is AppWalkthroughStep -> TutorialDialogFragment.newInstance().apply {
                        // Closing the tutorial also closes this host dialog, after telling the
                        // listener.
                        dismissCallback = {
                            // Notify the listener that this dialog was closed
                            this@WalkthroughFragment.listener?.dismissed()

                            dismiss()
                        }
                    }
                    else -> null
                }

                if (walkthroughFragment != null) {
                    // commitAllowingStateLoss lets the swap go through even after state has been
                    // saved; the cost is that the swap may be lost if the dialog is restored.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fragmentContainer, walkthroughFragment, walkthroughFragment::class.simpleName)
                        .commitAllowingStateLoss()
                }

                // Recorded even when no fragment was chosen, so the next step of the same type is
                // still skipped.
                previousStep = step
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): WalkthroughFragment {
            val f = WalkthroughFragment()
            // The TutorialDialog theme is applied before the dialog is created. Because
            // isCancelable is false, back presses and taps outside do not close the dialog.
            f.setStyle(STYLE_NO_TITLE, R.style.TutorialDialog);
            f.isCancelable = false
            return f
        }
    }
}
