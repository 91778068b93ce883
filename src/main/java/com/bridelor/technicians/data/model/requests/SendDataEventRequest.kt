/*
 * Request body naming an event for one appointment, with string extras sent under extra_data.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SendDataEventRequest(
    @JsonProperty("event_name")
    val eventName: String,
    @JsonProperty("appointment_id")
    val appointmentId: Int,
    @JsonProperty("extra_data")
    val extras: Map<String, String>,
)
