/*
 * Hosts an AddSubscriptionFragment in a FragmentActivity with a transparent status bar. The intent
 * built by startIntent carries all the data, and its extras are handed unchanged to the fragment
 * as arguments, so the keys written there become the fragment's argument keys.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.ui.common.FragmentActivity

class AddSubscriptionActivity: FragmentActivity<AddSubscriptionFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
    }

    override fun createFragmentInstance(): AddSubscriptionFragment {
        return AddSubscriptionFragment().apply {
            // Passes the launching intent's extras as the fragment's arguments; if the activity
            // was started without extras, the arguments are null.
            arguments = intent.extras
        }
    }

    companion object {
        fun startIntent(
            from: Context,
            appointmentId: Int,
            isFollowup: Boolean,
            cancelButtonText: String? = null,
            overrideShowAllPlans: Boolean = false,
        ): android.content.Intent {
            return android.content.Intent(from, AddSubscriptionActivity::class.java).apply {
                putExtra("APPOINTMENT_ID", appointmentId)
                // A null cancelButtonText still writes the "BUTTONS" key, with a null value.
                putExtra("BUTTONS", cancelButtonText)
                putExtra("SHOW_ALL_PLANS", overrideShowAllPlans)
                putExtra("IS_FOLLOWUP", isFollowup)
            }
        }
    }
}
