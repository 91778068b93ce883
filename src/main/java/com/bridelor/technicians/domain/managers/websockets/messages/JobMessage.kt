/*
 * Holds job events read from JSON. The type string tells an assigned job from an open one, and the
 * payload maps snake_case JSON keys onto fields while ignoring unknown keys.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class JobMessage(
    @JvmField var type: String? = null,
    @JvmField var data: Payload? = null
) : WebsocketEvent() {

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Payload {
        var body: String? = null

        @JsonProperty("company_market_message")
        var companyMarketMessage = false

        @JsonProperty("customer_address")
        var customerAddress: String? = null

        @JsonProperty("customer_name")
        var customerName: String? = null
        var device: String? = null

        /**
         * Defaults to 0 when the job_id key is absent, so a missing id cannot be told apart from
         * an id of 0.
         */
        @JsonProperty("job_id")
        var jobId = 0

        @JsonProperty("old_technician_id")
        var oldTechnicianId = 0

        @JsonProperty("potential_earning")
        var potentialEarning: String? = null

        @JsonProperty("technician_id")
        var technicianId = 0

        /**
         * Read from the JSON key date, not timestamp, and left at 0L when that key is missing.
         */
        @JsonProperty("date")
        var timestamp: Long = 0L
    }
}
