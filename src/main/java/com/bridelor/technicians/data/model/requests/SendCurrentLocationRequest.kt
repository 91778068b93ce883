/*
 * Technician id plus coordinates; longitude and latitude default to 0.0 and stay mutable.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SendCurrentLocationRequest(
    @JsonProperty("technician_id")
    val technicianId: Int,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
)
