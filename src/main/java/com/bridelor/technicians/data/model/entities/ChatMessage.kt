/*
 * Models a chat message exchanged as JSON through Jackson. Snake_case keys map to the camelCase
 * properties, unknown keys are dropped, and the creation time is read and written with a fixed UTC
 * pattern. Helper methods work out which side sent the message and which text to show.
 */
package com.bridelor.technicians.data.model.entities

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatMessage(
    var id: Long? = null,
    @JsonProperty("technician_id") var technicianId: Int = 0,
    @JsonProperty("recipient_id") var recipientId: Int? = null,
    var body: String? = null,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    var created: Date? = null,
    var uid: String = "",
    var viewed: Boolean = false,
    var source: String? = null,
    var receiver: String = "",
    @JsonProperty("market_id") var marketId: Int = 0,
    @JsonProperty("appointment_id") var appointmentId: Int = 0,
    @JsonProperty("body_to_saver") var bodyToSaver: String? = null,
    var type: String? = null,
    var direction: String? = null,
    var sender: String? = null,
    @JsonIgnore var deliveryState: DeliveryState? = null,
    var attachments: List<ChatMessageAttachment>? = null
) {
    enum class DeliveryState(val code: String) {
        DELIVERED("delivered"),
        PENDING("pending");

        companion object {
            fun fromString(code: String?) =
                DeliveryState.values().find { it.code.equals(code, true) }
        }
    }

    companion object {
        @JvmStatic
        val MESSAGE_DIRECTION_RIGHT = "right"
        @JvmStatic
        val MESSAGE_DIRECTION_LEFT = "left"
    }

    /**
     * Compares direction with "right" ignoring case. A null direction counts as not sent by the
     * current user.
     */
    fun isSentByCurrentUser(): Boolean = direction?.equals(MESSAGE_DIRECTION_RIGHT, true) ?: false

    fun getDisplayText(isInAppointmentContext: Boolean?): String? {
        return when {
            // An empty bodyToSaver counts as absent, so body is returned instead, and body may
            // itself be null.
            !bodyToSaver.isNullOrEmpty() -> bodyToSaver
            else -> body
        }
    }
}
