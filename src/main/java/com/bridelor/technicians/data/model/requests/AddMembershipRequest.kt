/*
 * Holds membership fields; Jackson writes the disgnostic flag under the key is_diagnostic.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class AddMembershipRequest(
    val appointment_id: Int, val plan_id: Int, val benefit_service_id: Int,
    @JsonProperty("is_diagnostic") val disgnostic: Boolean, val period_type: String
)
