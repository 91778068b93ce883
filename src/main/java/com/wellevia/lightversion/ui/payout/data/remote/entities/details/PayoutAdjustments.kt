/*
 * Gson model for one payout adjustment. Without SerializedName, reason_title must match the JSON
 * key exactly.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.details

data class PayoutAdjustments(

    val id: Int,

    val amount: Float,

    val reason_title: String
)
