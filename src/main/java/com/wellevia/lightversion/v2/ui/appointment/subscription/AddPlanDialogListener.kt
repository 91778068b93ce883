/*
 * Connects a bottom-sheet message dialog to the subscription overlay, so that tapping the button
 * at position 1 saves the plan with its default benefit.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.entities.MembershipPlan

class AddPlanDialogListener(private val plan: MembershipPlan, private val fragment: SubscriptionOverlayFragment) :
    BottomSheetMessageDialog.DialogListener {
    override fun onButtonClicked(position: Int) {
        when(position) {
            // Taps at any other position are ignored.
            1 -> {
                SubscriptionOverlayFragment.addDefaultBenefit(plan, fragment)
            }
        }
    }

}
