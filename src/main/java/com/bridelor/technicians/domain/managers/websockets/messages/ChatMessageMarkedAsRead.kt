/*
 * Models the event that marks chat messages as read. Jackson fills the type string and a payload
 * holding a list of receiver and uid pairs, and skips unknown JSON fields.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ChatMessageMarkedAsRead(
    @JvmField var type: String? = null,
    @JvmField var data: Payload? = null
) : WebsocketEvent() {
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Payload {
        /**
         * Stays null when the payload has no uuids key, so callers must check for null.
         */
        var uuids: List<MarkedAsReadUUID>? = null
    }

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class MarkedAsReadUUID {
        var receiver: String? = null
        var uid: String? = null
    }
}
