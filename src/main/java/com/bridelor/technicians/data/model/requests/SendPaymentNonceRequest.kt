/*
 * Request body pairing an appointment id with a payment method nonce.
 */
package com.bridelor.technicians.data.model.requests

class SendPaymentNonceRequest(
        val appt_id: Int,
        val payment_method_nonce: String
)
