/*
 * Appointment note as received, with every field nullable.
 */
package com.bridelor.technicians.data.model.responses

import java.util.TimeZone

data class AppointmentNoteResponse(
    val id: Int?,
    val title: String?,
    val date: String?,
    val sender: String?,
    val noteType: String?,
    val type: Int?,
    val appointmentId: Int?,
    val sender_id: Int?
) {
    /**
     * Pattern and UTC zone for the date string. They sit outside the constructor, so equality and
     * copy ignore them.
     */
    val dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"
    val dateTimezone: TimeZone = TimeZone.getTimeZone("UTC")
}
