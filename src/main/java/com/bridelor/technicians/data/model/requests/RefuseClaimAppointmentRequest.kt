/*
 * Payload pairing an appointment_id with one nested Reason object.
 */
package com.bridelor.technicians.data.model.requests

class RefuseClaimAppointmentRequest(
    val appointment_id: Int,
    val reason: Reason
) {
    /**
     * Callers must set id and tech_input_answer, while reason and type fall back to fixed default
     * text.
     */
    class Reason(
        val id: Int,
        val reason: String = "Unable to repair or parts unavailable",
        val tech_input_answer: String,
        val type: String = "claim_decline"
    )
}
