/*
 * Models an appointment update-check reply whose fields are all nullable.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class AppointmentUpdateCheckResponse(
    val data: Data?,
    val is_succeeded: Boolean?
) {
    /**
     * Jackson maps the JSON key is_equal onto equal.
     */
    data class Data(
        @JsonProperty("is_equal")
        val equal: Boolean?
    )
}
