/*
 * Wraps a price simulation for suggested membership plans, sending is_mobile true and version 1
 * unless the caller overrides them.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class GetSuggestedMembershipPlansRequest(
    @JsonProperty("is_mobile") val mobile: Boolean = true,
    val version: Int = 1,
    val simulate: SimulatePriceRequest
)
