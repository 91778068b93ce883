/*
 * Holds string-to-string pairs that Jackson reads from a required data key.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GetPropertiesResponse(
    @JsonProperty("data")
    val data: Map<String, String>
)
