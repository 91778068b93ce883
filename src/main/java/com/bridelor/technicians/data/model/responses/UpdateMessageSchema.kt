/*
 * Maps a chat message update: body text, a numeric id, optional attachments and a creation time
 * parsed from a yyyy-MM-dd HH:mm:ss string read as UTC.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import java.util.Date

/**
 * When no created value is given, dateCreated defaults to the moment this object is constructed,
 * not to a time taken from the message.
 */
data class UpdateMessageSchema(
    @param:JsonProperty("body")
    val body: String = "",
    @param:JsonProperty("created")
    @JsonFormat(
        pattern  = "yyyy-MM-dd HH:mm:ss",
        shape    = JsonFormat.Shape.STRING,
        timezone = "UTC"
    )
    val dateCreated: Date = Date(),
    @param:JsonProperty("id")
    val id: Long = 0L,
    @param:JsonProperty("attachments")
    val attachments: List<ChatMessageAttachment>? = null
)
