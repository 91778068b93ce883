/*
 * Keeps two socket connections open, one for updates and one for chat, and passes each incoming
 * event to a WebsocketMessageHandler that publishes it to the app. Outgoing chat messages are sent
 * only when the network is up and the chat socket is connected. Otherwise they are marked PENDING,
 * saved to the database and echoed back to local listeners. Pending messages are sent again when
 * the chat socket connects or when the event bus reports that the network has returned. A mutex
 * makes sure only one of these flushes runs at a time.
 */
package com.bridelor.technicians.domain.managers.websockets.providers

import com.bridelor.technicians.data.eventbus.EventBus
import com.bridelor.technicians.data.eventbus.events.Event
import com.bridelor.technicians.data.managers.NetworkStateManager
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.managers.websockets.WebSocketState
import com.bridelor.technicians.domain.managers.websockets.messages.ChatWebsocketEvent
import com.bridelor.technicians.domain.managers.websockets.socketio.MessagingHubConnection.Companion.techChatConnection
import com.bridelor.technicians.domain.managers.websockets.socketio.MessagingHubConnection.Companion.techUpdatesConnection

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class MessagingHubProvider @Inject constructor(
    internal val database: AppDatabase,
    private val networkStateManager: NetworkStateManager,
    private val eventBus: EventBus,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WebSocketManagerProvider {
    private val messageHandler: WebsocketMessageHandler by lazy {
        WebsocketMessageHandler()
    }
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(dispatcher)
    }
    /**
     * Makes sure only one flush runs at a time. Without it, the chat onConnect and a
     * network-restored event could both read the same pending rows and send them twice.
     */
    private val pendingFlushMutex = Mutex()

    init {
        listenForEvents()
    }

    override fun connect() {
        techUpdatesConnection.apply {
            connect()
            listen("new-update") {
                messageHandler.handleMessage("", it)
            }
        }

        techChatConnection.apply {
            // This callback is assigned before connect() so it is already in place when the chat
            // socket opens.
            onConnect = {
                sendPendingChatMessages()
            }

            connect()
            listen("new-message") {
                messageHandler.handleMessage("", it)
            }
        }
    }

    override fun reconnect() {
        disconnect()
        connect()
    }

    /**
     * The state is OPEN only when both sockets report connected. If even one has dropped, both are
     * torn down and rebuilt.
     */
    override fun reconnectIfNeeded() {
        if (websocketState != WebSocketState.OPEN) reconnect()
    }

    override fun getWebsocketState(): WebSocketState =
        if (techUpdatesConnection.isConnected() && techChatConnection.isConnected()) WebSocketState.OPEN
        else WebSocketState.CLOSED

    override fun disconnect() {
        techUpdatesConnection.disconnect()
        techChatConnection.disconnect()
        // Cancels coroutines already launched in the scope, such as a pending flush or database
        // insert. The scope itself stays usable for later launches.
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun sendChatMessage(
        uid: String,
        body: String,
        created: Date,
        appointmentId: Int,
        attachments: List<ChatMessageAttachment>?
    ) {
        // createChatMessage returns null when there is no current user, in which case the message
        // is silently dropped.
        messageHandler.createChatMessage(uid, body, created, appointmentId, attachments)?.run {
            deliverChatMessage(this)
        }
    }

    /**
     * onSuccess is called from the emit acknowledgement callback, so it is skipped when the
     * message is stored as pending instead of sent.
     */
    private fun deliverChatMessage(chatWebsocketEvent: ChatWebsocketEvent, onSuccess: (() -> Unit)? = null) {
        if (networkStateManager.isNetworkAvailable && techChatConnection.isConnected()) {
            techChatConnection.emit("message", chatWebsocketEvent) {
                onSuccess?.invoke()
            }
        } else {
            // If data is null, nothing is stored. The event is still handed to the handler.
            chatWebsocketEvent.data?.deliveryState = ChatMessage.DeliveryState.PENDING
            coroutineScope.launch {
                chatWebsocketEvent.data?.let { database.chatMessage().insertAll(it) }
            }
            // notify local receivers so the pending message is returned back to the UI
            messageHandler.handleMessage("", chatWebsocketEvent)
        }
    }

    private fun sendPendingChatMessages() {
        coroutineScope.launch {
            pendingFlushMutex.withLock {
                val chatMessageDao = database.chatMessage()
                // A null result from getPendingMessages means nothing is flushed. Each row is
                // deleted before it is resent. If delivery still cannot happen, deliverChatMessage
                // inserts it again as PENDING, so the message is not lost.
                chatMessageDao.getPendingMessages()?.forEach {
                    messageHandler.createChatMessage(it)?.run {
                        chatMessageDao.delete(it)
                        deliverChatMessage(this)
                        // Leaves 200 ms between consecutive sends. With three pending messages,
                        // the flush takes at least 600 ms.
                        delay(200)
                    }
                }
            }
        }
    }

    private fun listenForEvents() {
        eventBus.subscribe(coroutineScope) { event ->
            when (event) {
                is Event.NetworkStateChanged -> {
                    // Only the network-restored transition triggers a flush. A network-lost event
                    // is ignored.
                    if (event.networkAvailable) sendPendingChatMessages()
                }
            }
        }
    }
}
