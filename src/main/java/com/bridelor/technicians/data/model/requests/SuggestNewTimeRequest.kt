/*
 * Proposes alternative times for an appointment, each timeframe pairing a date string with an
 * integer start time.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestNewTimeRequest(
    @JsonProperty("appointment_id")
    val appointmentId: Int,

    @JsonProperty("stfs")
    val timeframes: List<Timeframe>,
) {
    data class Timeframe(
        @JsonProperty("start_time")
        val startTime: Int,

        @JsonProperty("date")
        val date: String
    )
}
