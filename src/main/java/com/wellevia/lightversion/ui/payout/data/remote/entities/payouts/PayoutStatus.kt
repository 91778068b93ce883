/*
 * Styles the views of one payout item from its status string. The functions extend Context so they
 * can load drawables and colors through ContextCompat. Each compares the status with the code of a
 * PayoutStatus constant and makes one change when they match. A status that matches no code leaves
 * the view as it was, which matters when views are reused. The functions are independent and can
 * be called in any order.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.payouts

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.hide
import com.bridelor.technicians.data.model.constants.PayoutStatus

/**
 * ASSIGNED, DONE, PAID and PENDING_PAYOUT each get their own rounded background drawable.
 */
fun Context.setPayoutItemStatus(view: View, status: String) {
    when (status) {
        PayoutStatus.ASSIGNED.code -> {
            view.background = ContextCompat.getDrawable(this, R.drawable.rounded_payout_assign_background)
        }
        PayoutStatus.DONE.code -> {
            view.background = ContextCompat.getDrawable(this, R.drawable.rounded_payout_done_background)
        }
        PayoutStatus.PAID.code -> {
            view.background = ContextCompat.getDrawable(this, R.drawable.rounded_payout_assign_paid)
        }
        PayoutStatus.PENDING_PAYOUT.code -> {
            view.background = ContextCompat.getDrawable(this, R.drawable.rounded_payout_pending)
        }
    }
}
/**
 * Uses the same four codes as the background function, so the label color tracks the same status.
 */
fun Context.setPayoutItemStatusTextColor(view: TextView, status: String) {
    when (status) {
        PayoutStatus.ASSIGNED.code -> {
            view.setTextColor(ContextCompat.getColor(this, R.color.assign_text_color))
        }
        PayoutStatus.DONE.code -> {
            view.setTextColor(ContextCompat.getColor(this, R.color.done_text_color))
        }
        PayoutStatus.PAID.code -> {
            view.setTextColor(ContextCompat.getColor(this, R.color.paid_text_color))
        }
        PayoutStatus.PENDING_PAYOUT.code -> {
            view.setTextColor(ContextCompat.getColor(this, R.color.pending_text_color))
        }
    }
}
/**
 * DONE and PAID share one sentence. PENDING_PAYOUT calls hide() instead of setting text, and the
 * other branches set text without changing visibility.
 */
fun Context.setPayoutItemStatusDescription1(view: TextView, status: String) {
    when (status) {
        PayoutStatus.ASSIGNED.code -> {
            view.text = "This appointment has already been completed and paid for by the customer. It will be paid out in the upcoming pay period. Below you can see the full cost breakdown including your expected earnings."
        }
        PayoutStatus.DONE.code -> {
            view.text ="This job has been processed through our system and payment has officially been sent to the bank account on file."
        }
        PayoutStatus.PAID.code -> {
            view.text ="This job has been processed through our system and payment has officially been sent to the bank account on file."
        }
        PayoutStatus.PENDING_PAYOUT.code -> {
            view.hide()
        }
    }
}

/**
 * Both branches call hide(), so every status, unknown ones included, ends in hide() on the view.
 */
fun Context.setPayoutItemStatusDescription2(view: TextView, status: String) {
    return when (status) {
        PayoutStatus.PENDING_PAYOUT.code -> {
            view.hide()
        }
        else -> {
            view.hide()
        }
    }
}
