/*
 * Carries an appointment id, recipient emails and phones, and a price draft.
 */
package com.bridelor.technicians.data.model.requests

data class SendQuoteRequest(
    val appointment_id: Int,
    val emails: List<String>,
    val phones: List<String>,
    val draft: SimulatePriceRequest
)
