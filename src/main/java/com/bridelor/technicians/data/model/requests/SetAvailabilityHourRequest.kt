/*
 * Marks one hour of a given date as available or not.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SetAvailabilityHourRequest(

    @JsonProperty("date")
    val date: String,

    @JsonProperty("hour")
    val hour: Int,

    @get:JsonProperty("is_available")
    var isAvailabile: Boolean,
)
