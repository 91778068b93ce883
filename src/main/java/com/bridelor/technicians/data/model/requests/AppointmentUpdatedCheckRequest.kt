/*
 * Pairs an appointment id with a Date that Jackson writes under updated as a seconds-precision
 * string with no zone.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class AppointmentUpdatedCheckRequest(
    @JsonProperty("appointment_id") val appointmentId: Int,
    @JsonProperty("updated") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss") val lastUpdate: Date
)
