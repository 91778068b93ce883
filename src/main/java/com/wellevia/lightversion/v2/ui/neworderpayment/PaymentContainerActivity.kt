/*
 * Hosts the payment navigation flow. Callers build the launching Intent with startIntent. onCreate
 * then reads the appointment id from that Intent and installs payment_nav_graph with the id passed
 * as the start destination's arguments.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity

class PaymentContainerActivity : BaseActivity() {

    /**
     * Resolves to 0 when the extra is absent. Because it is lazy, the intent is read on first use,
     * inside onCreate.
     */
    val apptId by lazy { intent.getIntExtra(APPOINTMENT_ID, 0) }

    companion object {
        private const val APPOINTMENT_ID = "APPOINTMENT_ID"

        fun startIntent(from: Context?, appointmentId: Int): Intent{
            val intent = Intent(from, PaymentContainerActivity::class.java)
            intent.putExtra(APPOINTMENT_ID, appointmentId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_host_activity)

        // setContentView has to run first so that the navHostFrag container exists when the
        // controller is looked up.
        val navHostFragment = findNavController(R.id.navHostFrag)
        val args = AppointmentSummaryFragmentArgs(apptId)
        navHostFragment.setGraph(R.navigation.payment_nav_graph, args.toBundle())
    }
}
