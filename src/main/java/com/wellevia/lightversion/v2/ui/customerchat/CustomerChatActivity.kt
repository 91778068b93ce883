/*
 * Hosts the customer chat fragment and builds the intent that opens it, carrying the appointment
 * id and UUID as extras.
 */
package com.wellevia.lightversion.v2.ui.customerchat

import android.content.Context
import android.content.Intent

import com.wellevia.lightversion.ui.common.FragmentActivity

/**
 * Activity hosting the [CustomerChatFragment]
 */
class CustomerChatActivity : FragmentActivity<CustomerChatFragment>() {

    override fun createFragmentInstance(): CustomerChatFragment {
        return CustomerChatFragment().apply {
            // The fragment gets the activity's whole extras bundle as its arguments, so the keys
            // set in startIntent become its argument keys.
            arguments = this@CustomerChatActivity.intent.extras
        }
    }

    companion object {
        fun startIntent(
            from: Context?,
            appointmentId: Int,
            appointmentUUID: String,
        ): Intent {
            return Intent(from, CustomerChatActivity::class.java).apply {
                putExtra("APPOINTMENT_ID", appointmentId)
                putExtra("APPOINTMENT_UUID", appointmentUUID)

            }
        }
    }
}
