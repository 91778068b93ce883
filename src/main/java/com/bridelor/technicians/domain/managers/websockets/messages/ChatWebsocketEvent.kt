/*
 * Carries a chat message payload for the chat, market and news feed event types, and for any event
 * whose type is not recognised.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.bridelor.technicians.data.model.entities.ChatMessage

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ChatWebsocketEvent(
    @JvmField var type: String? = null,
    @JvmField var data: ChatMessage? = null
) : WebsocketEvent()
