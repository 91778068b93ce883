/*
 * Pairs a phone number, written as phone_number, with a uuid string.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SendSubscriptionProposalSMSRequest(
    @JsonProperty("phone_number")
    val phoneNumber: String,
    val uuid: String
)
