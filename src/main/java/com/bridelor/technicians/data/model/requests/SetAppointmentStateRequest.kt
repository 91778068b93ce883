/*
 * Request body that sets an appointment's state by name, with optional string properties.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SetAppointmentStateRequest(
    @JsonProperty("appointment_id") val appointmentId: Int,
    @JsonProperty("state") val state: String,
    @JsonProperty("properties") val properties: Map<String, String>?,
)
