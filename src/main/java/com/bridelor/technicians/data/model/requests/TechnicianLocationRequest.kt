/*
 * Location settings where every field has a default, so an instance can be built with no
 * arguments.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class TechnicianLocationRequest(
    @JsonProperty("latitude")
    val latitude: Double = 0.0,

    @JsonProperty("longitude")
    val longitude: Double = 0.0,

    @JsonProperty("radius")
    val radius: Float? = null,

    @JsonProperty("preferred_location")
    val preferredLocation: String = "",
)
