/*
 * Holds a server alert: a raw type string, a message and optional attachments. Jackson builds it
 * through AlertDeserializer, and callers read the parsed kind through type.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment

@JsonDeserialize(using = AlertDeserializer::class)
data class Alert (
    @JsonProperty("type")
    private val _type: String,
    @JsonProperty("message")
    val message: String,
    @JsonProperty("attachments")
    val attachments: List<ChatMessageAttachment>? = null
) {

    /**
     * Maps the raw string on every read. An unknown or empty string, such as a plain-text alert's,
     * gives NONE.
     */
    val type get() :AlertType {
        return when (_type) {
            "availability" -> AlertType.AVAILABILITY
            "suspension" -> AlertType.SUSPENSION
            "pending_payment" -> AlertType.PENDING_PAYMENT
            "preferred_location" -> AlertType.PREFERRED_LOCATION
            else -> AlertType.NONE
        }
    }

    enum class AlertType {
        AVAILABILITY,
        SUSPENSION,
        PENDING_PAYMENT,
        PREFERRED_LOCATION,
        NONE,
    }

}
