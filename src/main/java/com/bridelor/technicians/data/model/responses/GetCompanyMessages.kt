/*
 * Wraps company messages that Jackson reads from the JSON key "messages", with an empty list when
 * the key is absent.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GetCompanyMessages(
    @JsonProperty("messages") val companyMessages: List<UpdateMessageSchema> = emptyList()
)
