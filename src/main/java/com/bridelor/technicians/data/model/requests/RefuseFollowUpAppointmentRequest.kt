/*
 * Flat payload with a reason id, an offered price as Float and a note.
 */
package com.bridelor.technicians.data.model.requests

class RefuseFollowUpAppointmentRequest(
    val reason_id: Int,
    val offered_price: Float,
    val appointment_note: String
)
