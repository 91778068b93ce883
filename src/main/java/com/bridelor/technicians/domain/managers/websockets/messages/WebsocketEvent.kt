/*
 * Base class for every incoming websocket event. Jackson reads the JSON type field and picks the
 * subclass from the listed names. Several names share one class, so consumers must still read each
 * subclass's own type field to tell, for example, job_assign from job_open.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

// The "type" property selects the subclass; unknown types are read as ChatWebsocketEvent.
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes(
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_JOB_ASSIGN, value = JobMessage::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_JOB_OPEN, value = JobMessage::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_NEWS_FEED, value = ChatWebsocketEvent::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_MARKET, value = ChatWebsocketEvent::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_CHAT, value = ChatWebsocketEvent::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_TECHNICIAN_UPDATE, value = TechnicianMessage::class),
    JsonSubTypes.Type(name = WebsocketEvent.TYPE_UPDATE_VIEWED, value = ChatMessageMarkedAsRead::class)
)
/**
 * EXISTING_PROPERTY with visible set to true leaves the type value in the data, so each subclass's
 * type field is filled as well. A JSON object with no type field also falls back to the default
 * class.
 */
@JsonTypeInfo(defaultImpl = ChatWebsocketEvent::class,
    use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
abstract class WebsocketEvent{
    /**
     * These strings must match the incoming type values exactly, because Jackson compares them
     * case-sensitively.
     */
    companion object {
        const val TYPE_JOB_ASSIGN = "job_assign"
        const val TYPE_JOB_OPEN = "job_open"
        const val TYPE_NEWS_FEED = "news_feed"
        const val TYPE_MARKET = "market"
        const val TYPE_CHAT = "chat"
        const val TYPE_TECHNICIAN_UPDATE = "technician_update"
        const val TYPE_UPDATE_VIEWED = "update_viewed"
    }
}
