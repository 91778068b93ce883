/*
 * Fixed walkthrough steps, each giving the display kind and the analytics event name that
 * BaseWalkthroughStep requires.
 */
package com.bridelor.technicians.data.model.entities

enum class WalkthroughStep(
    override val type: WalkthroughStepType,
    override val analyticsName: String
) : BaseWalkthroughStep {
    /**
     * All seven steps use BOTTOM_DIALOG; analytics names are fixed strings, so renaming a constant
     * leaves its logged name unchanged.
     */
    WELCOME(WalkthroughStepType.BOTTOM_DIALOG, "onboarding_step_1"),
    ALLOW_PUSH_NOTIFICATIONS(WalkthroughStepType.BOTTOM_DIALOG, "onboarding_step_2"),
    ALLOW_LOCATION(WalkthroughStepType.BOTTOM_DIALOG, "onboarding_step_3"),
    SELECT_ONBOARDING_TYPE(WalkthroughStepType.BOTTOM_DIALOG, "onboarding_step_4"),
    ONBOARDING_COMPLETE(WalkthroughStepType.BOTTOM_DIALOG, "onboarding_complete"),
    SKIP_CONFIRMATION(WalkthroughStepType.BOTTOM_DIALOG, "Skip_all_walkthroughs"),
    RESUME(WalkthroughStepType.BOTTOM_DIALOG, "reopen_app_walkthrough_popup");
}
