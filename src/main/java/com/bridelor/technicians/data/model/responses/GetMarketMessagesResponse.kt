/*
 * Holds market messages read from the "messages" key, defaulting to an empty list.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GetMarketMessagesResponse(
    @param:JsonProperty("messages")
    val marketMessages: List<UpdateMessageSchema> = emptyList()
)
