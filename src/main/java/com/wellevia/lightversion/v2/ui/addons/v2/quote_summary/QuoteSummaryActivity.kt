/*
 * Hosts QuoteSummaryFragment in a fragment-based activity and builds the intent that opens it with
 * an appointment id and a follow-up flag.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import android.content.Context
import android.content.Intent
import com.wellevia.lightversion.ui.common.FragmentActivity
import com.bridelor.technicians.domain.BundleKeys

class QuoteSummaryActivity : FragmentActivity<QuoteSummaryFragment>() {

    override fun createFragmentInstance(): QuoteSummaryFragment {
        return QuoteSummaryFragment()
    }

    companion object {
        val APPOIONTMENT_SERVICES_REQUEST_CODE: Int = 1414

        /**
         * The extras are keyed by the BundleKeys names, so the side that reads them must use the
         * same keys; isFollowup is false unless the caller passes true.
         */
        fun startIntent(from: Context, appointmentId: Int, isFollowup: Boolean = false): Intent = Intent(from, QuoteSummaryActivity::class.java).apply {
            putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
        }

    }
}
