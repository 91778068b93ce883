/*
 * Success flag plus an optional error payload; the JSON key "error" fills errorMessage.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class IsSuccessResponse(
    val is_succeeded: Boolean,
    val data: Error?,
) {
    class Error(
        @JsonProperty("error")
        val errorMessage: String?
    )
}
