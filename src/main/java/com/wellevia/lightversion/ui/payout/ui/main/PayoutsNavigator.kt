/*
 * Opens the payout detail screen from a fragment, passing the selected item and the mode; the
 * result returns to that fragment under requestCode.
 */
package com.wellevia.lightversion.ui.payout.ui.main

import android.content.Intent
import androidx.fragment.app.Fragment
import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutDetailActivity
import com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation
import java.io.Serializable
import org.parceler.Parcels

class PayoutsNavigator {

    fun navigateDetails(fragment: Fragment?, jobItem: PayoutListPresentation, mode: Int?, requestCode: Int) {
        val intent = Intent(fragment?.activity, PayoutDetailActivity::class.java)
        intent.putExtra("detail_payload", Parcels.wrap(jobItem))
        intent.putExtra("payout_mode", mode as Serializable?)
        // If the fragment is null, the safe call skips the launch entirely.
        fragment?.startActivityForResult(intent, requestCode)
    }

}
