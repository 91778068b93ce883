/*
 * Turns chat input into outgoing socket events and turns incoming socket events into
 * WebsocketMessage objects. Outgoing messages are stamped with the current user's details and
 * wrapped with type "chat". Incoming events are matched by type and copied into app models: chat
 * messages, jobs, read receipts or a technician refresh. Each recognised event is posted to both
 * the greenrobot EventBus and RxBus.behaviourSubject. Unknown types are only logged.
 */
package com.bridelor.technicians.domain.managers.websockets.providers

import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import com.bridelor.technicians.data.model.responses.GetHomescreenResponse
import com.bridelor.technicians.domain.managers.websockets.WebsocketMessage
import com.bridelor.technicians.domain.managers.websockets.messages.ChatMessageMarkedAsRead
import com.bridelor.technicians.domain.managers.websockets.messages.ChatWebsocketEvent
import com.bridelor.technicians.domain.managers.websockets.messages.JobMessage
import com.bridelor.technicians.domain.managers.websockets.messages.TechnicianMessage
import com.bridelor.technicians.domain.managers.websockets.messages.WebsocketEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class WebsocketMessageHandler {

    /**
     * Builds an outgoing message marked as right-direction and not viewed. A null market becomes
     * 0. The method returns null only when there is no current user, so the caller can drop the
     * message.
     */
    fun createChatMessage(uid: String, body: String, created: Date, appointmentId: Int, attachments: List<ChatMessageAttachment>?): ChatWebsocketEvent? {
        val currentUser = UserUseCase().currentUser ?: return null

        val chatMessage = ChatMessage().apply {
            this.uid = uid
            this.body = body
            this.created = created
            this.sender = currentUser.username
            this.technicianId = currentUser.id
            this.marketId = currentUser.market ?: 0
            this.direction = ChatMessage.MESSAGE_DIRECTION_RIGHT
            this.type = "chat"
            this.appointmentId = appointmentId
            this.viewed = false
            this.attachments = attachments
        }
        return createChatMessage(chatMessage)
    }

    /**
     * Wraps an existing entity without copying it. This lets stored pending messages be resent
     * unchanged.
     */
    fun createChatMessage(chatMessage: ChatMessage): ChatWebsocketEvent {
        return ChatWebsocketEvent("chat", chatMessage)
    }

    /**
     * The topic is used only in the log line, and every caller shown passes an empty string.
     */
    fun handleMessage(topic: String?, websocketEvent: WebsocketEvent) {
        Timber.d("wamp message received for topic %s: %s", topic, websocketEvent.toString())

        var receivedMessage: WebsocketMessage? = null
        when (websocketEvent) {
            is ChatWebsocketEvent -> {
                // Copies the payload field by field into a fresh entity. The type comes from the
                // event, not from the payload. A null uid becomes an empty string.
                val chatMessage = ChatMessage().apply {
                    id = websocketEvent.data!!.id
                    appointmentId = websocketEvent.data!!.appointmentId
                    body = websocketEvent.data!!.body
                    bodyToSaver = websocketEvent.data!!.bodyToSaver
                    created = websocketEvent.data!!.created
                    direction = websocketEvent.data!!.direction
                    uid = websocketEvent.data!!.uid ?: ""
                    sender = websocketEvent.data!!.sender
                    technicianId = websocketEvent.data!!.technicianId
                    type = websocketEvent.type
                    viewed = websocketEvent.data!!.viewed
                    deliveryState = websocketEvent.data!!.deliveryState
                    attachments = websocketEvent.data!!.attachments
                }

                Timber.d("Chat message= %s", chatMessage.toString())
                receivedMessage = WebsocketMessage(websocketEvent.type, chatMessage)
            }
            is JobMessage -> {
                // Destructures the event into its message type and payload. The payload's
                // timestamp becomes the job's date.
                val (jobMessageType, payload) = websocketEvent
                val job = GetHomescreenResponse.Job().apply {
                    customerAddress = payload!!.customerAddress
                    customerName = payload!!.customerName
                    device = payload!!.device
                    jobId = payload!!.jobId
                    potentialEarning = payload!!.potentialEarning
                    date = payload!!.timestamp
                }

                Timber.d("Job message= %s", job.toString())
                receivedMessage = WebsocketMessage(jobMessageType, job)
            }
            is ChatMessageMarkedAsRead -> {
                val messages = ArrayList<ChatMessage>()
                // Each read-receipt entry becomes a ChatMessage that carries only uid and
                // receiver, with nulls replaced by empty strings. For example, two entries produce
                // a list of two such messages.
                for (uuid in websocketEvent.data!!.uuids!!) {
                    val chatMessage = ChatMessage().apply {
                        this.uid = uuid.uid ?: ""
                        this.receiver = uuid.receiver ?: ""
                    }
                    messages.add(chatMessage)
                }
                receivedMessage = WebsocketMessage(websocketEvent.type, messages)
            }
            is TechnicianMessage -> {
                val (technicianMessageType) = websocketEvent
                // Starts a refresh of the current user from the server and does not wait for it.
                // The posted message carries only the type, with a null payload.
                UserUseCase().currentUserFromServer.subscribe()
                receivedMessage = WebsocketMessage(technicianMessageType, null)
            }
            else -> {
                // receivedMessage stays null here, so nothing is posted for unrecognised events.
                Timber.e("unexpected message type: $websocketEvent")
            }
        }

        // Notify subscribers by posting event to EventBus
        receivedMessage?.run {
            // The same event object is sent to both buses, so listeners on either one see every
            // recognised message.
            Events.WebsocketMessageReceived(this).apply {
                Timber.d(toString())
                EventBus.getDefault().post(this)

                RxBus.behaviourSubject.onNext(this)
            }
        }
    }
}
