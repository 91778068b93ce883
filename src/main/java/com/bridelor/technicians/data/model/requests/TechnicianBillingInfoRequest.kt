/*
 * Billing details for a technician; the three bank fields default to empty strings, so only
 * technicianId must be given.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class TechnicianBillingInfoRequest(
    @JsonProperty("account_number")
    val accountNumber: String = "",

    @JsonProperty("bank_name")
    val bankName: String = "",

    @JsonProperty("routing_number")
    val routingNumber: String = "",

    @JsonProperty("technician_id")
    val technicianId: Int,
)
