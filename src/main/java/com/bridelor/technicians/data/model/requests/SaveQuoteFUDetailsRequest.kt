/*
 * Request body pairing an optional list of quote ids with the appointment they apply to.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SaveQuoteFUDetailsRequest(
    val quotes_list: List<Int>? = null,
    val appointment: Appointment
) {
    data class Appointment(
        val id: Int,
        @JsonProperty("is_required") val required: Boolean = true,
        val date: String? = null,
        val start_time: Int ? = null
    )

    companion object {
        val dateFormat: String = "yyyy-MM-dd"
    }
}
