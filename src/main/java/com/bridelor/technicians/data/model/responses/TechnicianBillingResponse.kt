/*
 * Maps snake_case billing keys onto camelCase properties, and every property defaults to an empty
 * string or zero.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class TechnicianBillingResponse(
    @JsonProperty("account_number") val accountNumber: String = "",
    @JsonProperty("bank_name")      val bankName     : String = "",
    @JsonProperty("routing_number") val routingNumber: String = "",
    @JsonProperty("technician_id")  val technicianId : Int    = 0
)
