/*
 * Hosts the proof-of-arrival photo fragment as a standalone activity, passing the launch extras
 * unchanged as the fragment's arguments.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.ui.common.FragmentActivity

class ProofOfArrivalActivity : FragmentActivity<ProofOfArrivalFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
    }

    override fun createFragmentInstance(): ProofOfArrivalFragment {
        return ProofOfArrivalFragment().apply {
            arguments = intent.extras
        }
    }

    companion object {

        /**
         * The id goes under the APPOINTMENT_ID key. No SHOW_FROM_WIZZARD flag is added, so a
         * fragment started this way takes the standalone path.
         */
        fun startIntent(from : Context, appointmentId: Int) : Intent{
            return Intent(from, ProofOfArrivalActivity :: class.java).apply {
                putExtra("APPOINTMENT_ID", appointmentId)
            }
        }
    }
}
