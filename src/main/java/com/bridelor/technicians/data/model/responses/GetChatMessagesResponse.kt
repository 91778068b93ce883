/*
 * Describes a list of chat messages for Jackson, binding each snake_case JSON key to a camelCase
 * property through @JsonProperty. Every message property except attachments has a Kotlin default,
 * mostly zero, false or an empty string.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment

/**
 * The messages list defaults to empty rather than null, and its entries may be null.
 */
data class GetChatMessagesResponse(
    @JsonProperty("messages")
    val messages: List<Message?> = emptyList()
) {
    /**
     * Attachments has no default, so it must always be supplied; isWebsocketOnly is typed Any? and
     * so takes any JSON value.
     */
    data class Message(
        @JsonProperty("appointment_id")
        val appointmentId: Int = 0,
        @JsonProperty("body")
        val body: String = "",
        @JsonProperty("company_market_message")
        val companyMarketMessage: Boolean = false,
        @JsonProperty("created")
        val created: String = "",
        @JsonProperty("direction")
        val direction: String = "",
        @JsonProperty("id")
        val id: Long = 0,
        @JsonProperty("is_websocket_only")
        val isWebsocketOnly: Any? = Any(),
        @JsonProperty("sender")
        val sender: String = "",
        @JsonProperty("receiver")
        val receiver: String = "",
        @JsonProperty("skills")
        val skills: List<String?> = emptyList(),
        @JsonProperty("source")
        val source: String = "",
        @JsonProperty("technician_id")
        val technicianId: Int = 0,
        @JsonProperty("type")
        val type: String = "",
        @JsonProperty("uid")
        val uid: String = "",
        @JsonProperty("user_id")
        val userId: Int = 0,
        @JsonProperty("viewed")
        val viewed: Boolean = false,
        @JsonProperty("attachments")
        val attachments: List<ChatMessageAttachment?>
    )
}
