/*
 * Jackson payload pairing a counter name with its value, both held as strings.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class GraphiteRequest(
    @JsonProperty("counter") val counter: String,
    @JsonProperty("value") val value: String
)
