/*
 * Holds this session's chat messages in memory, with one list for the general chat and one per
 * appointment, and keeps them in step with the server. Outgoing text goes out through the
 * websocket manager. History pages come from the REST messages service, and the first page is
 * merged with Room's pending messages. Websocket events add, replace or mark messages as viewed.
 * Each change to the lists is announced on both EventBus and RxBus. The history callback and the
 * websocket handler both change the lists on the main thread.
 */
package com.bridelor.technicians.domain.managers.chat

import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment
import com.bridelor.technicians.data.model.requests.MarkMessagesReadRequest
import com.bridelor.technicians.data.model.responses.GetChatMessagesResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.data.services.MessagesService
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.managers.websockets.WebsocketMessage
import com.bridelor.technicians.domain.managers.websockets.messages.WebsocketEvent
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Keeps the chat messages of this session: the general chat (appointment id 0) and one list per
 * appointment, oldest first. Messages go out over the websocket and come back through it.
 */
class ChatManager @Inject constructor(
    private val websocketManager: WebSocketManagerProvider,
    private val database: AppDatabase
) {
    /**
     * Shared with callers and changed in place. It holds every message whose appointment id is 0
     * or below, because messagesFor routes any non-positive id here.
     */
    val mGeneralChatMessages = mutableListOf<ChatMessage>()
    /**
     * Keyed by appointment ids above 0. messagesFor creates each list empty the first time it is
     * used.
     */
    val appointmentMessages = mutableMapOf<Int, MutableList<ChatMessage>>()

    init {
        // Needed before onMessageEvent can receive websocket events from EventBus. The instance
        // stays registered for as long as it lives.
        EventBus.getDefault().register(this)
    }

    fun sendMessage(text: String?, appointmentId: Int?, attachments: List<ChatMessageAttachment>? = null) {
        // Each message gets a fresh random uid. When the server echoes the message back,
        // onMessageEvent matches that uid to replace the local entry. A null appointment id is
        // sent as 0, which is the general chat.
        websocketManager.sendChatMessage(UUID.randomUUID().toString(), text, Date(), appointmentId ?: 0, attachments)
    }

    /**
     * Messages from the other side that are not viewed yet.
     */
    fun unreadMessagesForAppointment(appointmentId: Int): List<ChatMessage> =
        messagesFor(appointmentId).filter { !it.isSentByCurrentUser() && !it.viewed }

    /**
     * Only received messages that are not yet viewed count. Their flags flip locally first, and
     * then their uids go to the server on the io scheduler. A failed request is only logged, and
     * the local flags stay true. A null list, or one that is already fully read, returns with no
     * request and no event.
     */
    fun markMessagesRead(messages: List<ChatMessage>?) {
        val unread = messages.orEmpty().filter { !it.isSentByCurrentUser() && !it.viewed }
        if (unread.isEmpty()) return
        unread.forEach { it.viewed = true }
        PulsAPI().createService(MessagesService::class.java)
            .markMessagesAsRead(MarkMessagesReadRequest(unread.map { it.uid }.toMutableList()))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
        // Posted as soon as the request is started, not when it completes.
        post(Events.ChatMessagesMarkedRead())
    }

    /**
     * Empties the kept list and reloads from the newest page. Until the response arrives, the list
     * stays empty.
     */
    fun getCleanHistory(appointmentId: Int) {
        messagesFor(appointmentId).clear()
        getHistoryMessages(null, appointmentId)
    }

    /**
     * Loads the page of messages older than lastId and puts it before the ones already kept. The
     * first page (no lastId) also shows the messages still waiting in Room to be sent.
     */
    fun getHistoryMessages(lastId: Long?, appointmentId: Int) {
        PulsAPI().createService(MessagesService::class.java)
            .getHistoryMessages(lastId, appointmentId)
            .map { response ->
                val history = response.messages.filterNotNull().map { it.toChatMessage() }
                // Only the first page (lastId null) appends the Room messages still pending for
                // this appointment, placed after the server's messages. runBlocking waits on the
                // DAO call inside map, which runs on the io scheduler.
                if (lastId != null) history
                else history + runBlocking { database.chatMessage().getPendingMessages().orEmpty() }
                    .filter { it.appointmentId == appointmentId }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ history ->
                val messages = messagesFor(appointmentId)
                // Drops every message whose uid is already kept, so an overlapping page or an
                // already echoed pending message is not doubled. Example: kept uids {a, b} and a
                // page of {x, a} give older = {x}.
                val older = history.filter { message -> messages.none { it.uid == message.uid } }
                // Inserted at the front in the page's own order, because each page is older than
                // what is already kept.
                messages.addAll(0, older)
                // An empty result after filtering is reported as no more messages, even when the
                // server returned only duplicates.
                post(Events.HistoryChatMessagesReceived(
                    if (older.isEmpty()) Events.HistoryChatMessagesReceived.ResponseType.NO_MORE_MESSAGES
                    else Events.HistoryChatMessagesReceived.ResponseType.NEW_MESSAGES_ADDED))
            }, { Timber.e(it) })
    }

    /**
     * Runs on the main thread, the same thread the history callback observes on, so the two never
     * change a list at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        val message = event.message
        if (message.isPayloadType(WebsocketEvent.TYPE_CHAT)) {
            // The payload type check above is what makes this cast valid.
            val chatMessage = message.mMessageBody as ChatMessage
            val messages = messagesFor(chatMessage.appointmentId)
            // A message sent from here comes back with the same uid: it replaces the local copy.
            var index = messages.indexOfFirst { it.uid == chatMessage.uid }
            // A new uid is appended at the end, the newest position, and that index is reported.
            if (index < 0) {
                messages.add(chatMessage)
                index = messages.size - 1
            } else {
                // For a known uid, the server's copy replaces the local one in place, so the
                // reported index is its existing position.
                messages[index] = chatMessage
            }
            post(Events.ChatMessageReceived(chatMessage, index))
        } else if (message.isPayloadType(WebsocketMessage.TYPE_UPDATE_VIEWED)) {
            // The payload lists the messages that are now viewed. Every kept message with a
            // matching uid, in any chat, is flagged.
            val uids = (message.mMessageBody as List<*>).map { (it as ChatMessage).uid }
            (appointmentMessages.values.flatten() + mGeneralChatMessages)
                .filter { it.uid in uids }
                .forEach { it.viewed = true }
            post(Events.ChatMessagesMarkedRead())
        }
    }

    /** Chat events go to both buses, as the websocket's do: screens listen on either. */
    private fun post(event: Any) {
        EventBus.getDefault().post(event)
        RxBus.behaviourSubject.onNext(event)
    }

    /**
     * Any id of 0 or less maps to the general chat list.
     */
    private fun messagesFor(appointmentId: Int): MutableList<ChatMessage> =
        if (appointmentId > 0) appointmentMessages.getOrPut(appointmentId) { mutableListOf() }
        else mGeneralChatMessages

    /**
     * created is parsed as UTC in the form yyyy-MM-dd HH:mm:ss. A value that does not match makes
     * parse throw inside map, and the history error handler then logs it. Null attachments are
     * dropped.
     */
    private fun GetChatMessagesResponse.Message.toChatMessage() = ChatMessage(
        id = id,
        technicianId = technicianId,
        body = body,
        created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(created),
        uid = uid,
        viewed = viewed,
        source = source,
        receiver = receiver,
        appointmentId = appointmentId,
        type = type,
        direction = direction,
        sender = sender,
        attachments = attachments.filterNotNull()
    )
}
