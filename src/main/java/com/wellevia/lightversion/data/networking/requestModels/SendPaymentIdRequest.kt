/*
 * Sends the appointment id as appt_id and a payment method nonce string as payment_method_nonce.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

class SendPaymentIdRequest(
        @field:SerializedName("appt_id") val appointmenId: Int,
        @field:SerializedName("payment_method_nonce") val nonce: String
)
