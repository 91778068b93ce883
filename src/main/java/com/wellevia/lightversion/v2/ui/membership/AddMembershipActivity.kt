/*
 * Hosts AddMembershipFragment in an activity with a transparent status bar. startIntent stores the
 * appointment id under "APPOINTMENT_ID", and createFragmentInstance passes the launching intent's
 * extras to the fragment as its arguments.
 */
package com.wellevia.lightversion.v2.ui.membership

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.wellevia.lightversion.ui.common.FragmentActivity

class AddMembershipActivity : FragmentActivity<AddMembershipFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
    }

    override fun createFragmentInstance(): AddMembershipFragment {
        return AddMembershipFragment().also {
            // Null when the intent has no extras, which leaves the fragment without arguments, so
            // its appointment id lookup throws.
            it.arguments = intent.extras
        }
    }

    companion object {
        fun startIntent(from: Context, appointmentId: Int): Intent {
            return Intent(from, AddMembershipActivity::class.java).apply {
                putExtra("APPOINTMENT_ID", appointmentId)
            }
        }
    }
}
