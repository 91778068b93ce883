package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The outcome of charging the prepayment: message explains a failed payment.
 */
data class FinalizePaymentResponse(
    val status: String?,
    val message: String?,
    @JsonProperty("is_failed_payment") val isFailedPayment: Boolean = false
)
