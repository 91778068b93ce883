/*
 * Models the home screen payload for Jackson: alerts, assigned and open jobs, and an incentive.
 * Every property declares a default, so an object built without arguments holds empty lists, empty
 * strings or zero. The raw incentive type and job role id are private and are read only through
 * computed enum properties.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.entities.TechnicianRole

data class GetHomescreenResponse(
    @JsonProperty("alerts")
    val alerts: List<Alert> = emptyList(),
    @JsonProperty("assigned_jobs")
    val assignedJobs: List<Job> = emptyList(),
    @JsonProperty("incentive")
    val incentive: Incentive = Incentive(),
    @JsonProperty("open_jobs")
    val openJobs: List<Job> = emptyList()
) {
    /**
     * type is recomputed from _type on each read with exact, case-sensitive matching: "positive"
     * gives POSITIVE, while "Positive" or the default "" gives NONE.
     */
    data class Incentive(
        @JsonProperty("message")
        val message: String = "",
        @JsonProperty("type")
        private val _type: String = ""
    ) {
        // Unknown type values map to NONE
        val type: IncentiveType get() =
            when (_type) {
                "positive" -> IncentiveType.POSITIVE
                "negative" -> IncentiveType.NEGATIVE
                "neutral" -> IncentiveType.NEUTRAL
                else -> IncentiveType.NONE
            }

        enum class IncentiveType {
            POSITIVE,
            NEGATIVE,
            NEUTRAL,
            NONE
        }
    }

    /**
     * Text fields are nullable although they default to empty strings, so callers must handle both
     * null and empty.
     */
    data class Job(
        @JsonProperty("customer_address")
        var customerAddress: String? = "",
        @JsonProperty("customer_name")
        var customerName: String? = "",
        @JsonProperty("date")
        var date: Long = 0,
        @JsonProperty("device")
        var device: String? = "",
        @JsonProperty("job_id")
        var jobId: Int = 0,
        @JsonProperty("potential_earning")
        var potentialEarning: String? = "",
        @JsonProperty("role_id")
        private var _roleId: Int = 0,
        @JsonProperty("status")
        var status: String? = "",
        @JsonProperty("time_duration")
        var timeDuration: Int = 0
    ) {
        // Unknown role ids fall back to LEAD
        val roleId: TechnicianRole
        get() =
            when (_roleId) {
                // The branches compare against the ids held by TechnicianRole, so changing those
                // ids changes how role_id maps. LEAD is tested first, so it would win if both
                // roles shared an id.
                TechnicianRole.LEAD.id -> TechnicianRole.LEAD
                TechnicianRole.ASSISTANT.id -> TechnicianRole.ASSISTANT
                else -> TechnicianRole.LEAD
            }
    }


}
