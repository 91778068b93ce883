/*
 * Keeps one Socket.IO connection to a single namespace of the messaging hub, built lazily from the
 * current access token. connect() adds connect, error and disconnect handlers and then opens the
 * socket, and state changes reach both the optional callbacks and the EventBus. On an
 * authentication error the socket is thrown away, the user logs in again with saved credentials,
 * and connect() runs again, so the getter builds a new socket. listen and emit exchange JSON
 * strings through the shared Jackson mapper.
 */
package com.bridelor.technicians.domain.managers.websockets.socketio

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.networking.BaseAPI
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.UserService
import com.bridelor.technicians.domain.DomainModule
import com.bridelor.technicians.domain.managers.websockets.messages.MessaginghubError
import com.bridelor.technicians.domain.managers.websockets.messages.WebsocketEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class MessagingHubConnection(private val namespace: String) {
    private var _socket: Socket? = null
    /**
     * Returns the cached socket, or builds a new one when an access token exists; without a token
     * it returns null, so every socket?. call below does nothing. A socket built here is not
     * opened until connect() runs.
     */
    private val socket: Socket?
        get() {
            _socket?.let { socket ->
                return socket
            }

            val userUseCase = UserUseCase()
            val accessToken = userUseCase.accessToken ?: return null

            val options = IO.Options().apply {
                // Uses the websocket transport only, with no HTTP long-polling fallback.
                transports = arrayOf("websocket")

                // The token goes in the handshake, so the server can reject it with a connect
                // error, which is handled in connect().
                auth = mapOf(
                    "token" to accessToken
                )
            }

            // For example, techChatConnection connects to MESSAGING_HUB_HOST followed by
            // "/technician-chat".
            _socket = IO.socket("${DomainModule.MESSAGING_HUB_HOST}/$namespace", options)

            return _socket
        }

    var currentReconnectRetryCount = 0 //Retries the connection with a fresh token after authentication errors.
    /**
     * The connect-error handler checks this cap before each re-login.
     */
    var maxReconnectRetryCount = 3

    /**
     * Optional hooks. When they are null, only the EventBus post happens.
     */
    var onConnect: (() -> Unit)? = null
    var onDisconnect: (() -> Unit)? = null
    var onConnectionError: (() -> Unit)? = null

    companion object {
        /**
         * Shared instances, one per namespace, and each keeps its own socket and retry count.
         */
        val techChatConnection = MessagingHubConnection("technician-chat")
        val techUpdatesConnection = MessagingHubConnection("technician-updates")
    }

    /**
     * Handlers are added, not replaced, so each call on the same socket registers one more set.
     */
    fun connect() {
        socket?.on(Socket.EVENT_CONNECT) {
            // A successful connection resets the counter, so later auth failures get the full
            // number of retries again.
            currentReconnectRetryCount = 0
            onConnect?.invoke()
            EventBus.getDefault().post(Events.WebsocketStateChanged())
        }


        socket?.on(Socket.EVENT_CONNECT_ERROR)
        { messages ->
            val stringMessage = messages[0].toString()

            try {
                val error = BaseAPI.jacksonObjectMapper.readValue(stringMessage, MessaginghubError::class.java)

                if (error.isSameAs(MessaginghubError.Type.AUTHENTICATION_ERROR)) {
                    //Discard old socket
                    _socket?.disconnect()
                    _socket?.off()
                    _socket = null

                    // With maxReconnectRetryCount at 3, at most three re-logins follow auth
                    // errors in a row. The count rises only after a login succeeds.
                    if (currentReconnectRetryCount < maxReconnectRetryCount) {
                        // On success, connect() reads the refreshed token through the getter. A
                        // failed login is only logged and gets no further retry.
                        UserUseCase().apply { userRepository = UserRepository(PulsAPI().createService(UserService::class.java)) }.loginWithSavedCredentials()
                            .subscribe({ user ->
                                currentReconnectRetryCount += 1

                                connect()
                            }, { throwable ->
                                Timber.e(throwable)
                            })
                    }
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

            // Runs on every connect error, including auth errors that start a re-login.
            onConnectionError?.invoke()
        }

        socket?.on(Socket.EVENT_DISCONNECT) {
            onDisconnect?.invoke()
            EventBus.getDefault().post(Events.WebsocketStateChanged())
        }

        // Opening is asynchronous, and the handlers above report the outcome.
        socket?.connect()
    }

    /**
     * off() also drops listeners added through listen(), so they must be added again after a later
     * connect.
     */
    fun disconnect() {
        socket?.disconnect()
        socket?.off()
    }

    fun isConnected(): Boolean {
        // Returns false when no socket can be built.
        return socket?.connected() == true
    }

    /**
     * The listener is bound only to the current socket, so it is lost when an auth error replaces
     * the socket. A message that fails to parse is reported and never reaches the listener.
     */
    fun listen(event: String, listener: (WebsocketEvent) -> Unit) {
        socket?.on(event) { messages ->
            try {
                val stringMessage = messages[0].toString()
                val event = BaseAPI.jacksonObjectMapper.readValue(stringMessage, WebsocketEvent::class.java)
                listener.invoke(event)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Timber.e(ex)
            }
        }
    }

    fun emit(event: String, data: Any, onSuccess: () -> Unit) {
        // The payload goes out as a JSON string, not an object. onSuccess runs only when the
        // server acknowledges, and without a socket nothing is sent.
        val stringPayload = BaseAPI.jacksonObjectMapper.writeValueAsString(data)
        socket?.emit(event, stringPayload, Ack {
            onSuccess.invoke()
        })
    }
}
