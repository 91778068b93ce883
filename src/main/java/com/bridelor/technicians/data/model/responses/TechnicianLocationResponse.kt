package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Missing coordinates default to 0.0 and radius to 0, so absence looks like a real position.
 */
data class TechnicianLocationResponse(
    @JsonProperty("latitude")
    val latitude: Double = 0.0,
    @JsonProperty("longitude")
    val longitude: Double = 0.0,
    @JsonProperty("radius")
    val radius: Float = 0.0f,
    @JsonProperty("preferred_location")
    private val _preferredLocation: String? = null,
) {
    // Never null for callers; a missing location reads as an empty string.
    @get:JsonIgnore
    val preferredLocation: String get() = _preferredLocation.orEmpty()
}
