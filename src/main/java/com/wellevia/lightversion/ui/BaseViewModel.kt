/*
 * Base view model that turns websocket events from a shared Rx bus, and any values posted to
 * messagesFlow, into UI effects. The init block starts two coroutines in viewModelScope: one
 * forwards websocket events to an overridable hook, the other maps each posted value to a coloured
 * snackbar on snackbarHostState. makeRequest and executeObservable run suspend calls or Rx
 * observables, set a loading flag around them, and send failures into messagesFlow, so subclass
 * request errors appear as red snackbars. onCleared disposes the shared CompositeDisposable.
 */
package com.wellevia.lightversion.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsSnackBarVisuals
import com.bridelor.technicians.data.model.entities.InfoMessage
import com.bridelor.technicians.data.model.entities.Message
import com.bridelor.technicians.data.model.entities.WarningMessage
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow

import retrofit2.Response

open class BaseViewModel() : ViewModel(), DisposableManager {

    override val disposables: CompositeDisposable = CompositeDisposable()

    // Snackbar messages 
    var messagesFlow = MutableSharedFlow<Any?>()
    /**
     * Default loading flag that executeObservable sets when the caller passes no other state.
     */
    var isScreenLoading = mutableStateOf(false)

    /**
     * Snackbars are shown through this instance, so a SnackbarHost must use it for them to appear.
     */
    val snackbarHostState = SnackbarHostState()

    init {

        viewModelScope.launch {
            // skip(1) discards the first value the bus delivers to this subscription, so only
            // later websocket messages reach the hook.
            RxBus.behaviourSubject
                .skip(1)
                .filter {
                    it is Events.WebsocketMessageReceived
                }
                .asFlow()
                .collect { event ->
                    if (event is Events.WebsocketMessageReceived) {
                        // The filter already keeps only this event type; the is-check narrows the
                        // type for the call.
                        this@BaseViewModel.onWebsocketMessageReceived(event)
                    }
                }
        }

        viewModelScope.launch {
            messagesFlow.collect { messageObject ->
                val color = when {
                    messageObject is Throwable -> PulsColors.redAlert
                    messageObject is InfoMessage -> PulsColors.secondaryPulsBlue
                    messageObject is WarningMessage -> PulsColors.warningYellow
                    messageObject is String -> PulsColors.green
                    else -> PulsColors.green
                }

                // Warning messages get dark text and a blue action; every other type gets white
                // text with the action in the same colour.
                val textColor = if (messageObject is WarningMessage) {
                    PulsColors.smokingBlue
                } else {
                    Color.White
                }

                val actionColor = if (messageObject is WarningMessage) {
                    PulsColors.pulsBlue
                } else
                    textColor

                // Types other than Throwable, Message and String leave message null, so
                // sendMessage(42) picks a colour but shows no snackbar.
                var message: String? = null
                when (messageObject) {
                    is Throwable -> message = messageObject.message
                    is Message -> message = messageObject.text
                    is String -> message = messageObject
                }
                val action = if (messageObject is Message) messageObject.action else null


                if (message != null) {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                    // coroutine to keep the collector free for the next message.
                    viewModelScope.launch {
                        // Dismissing the visible snackbar lets the new one replace it instead of
                        // waiting in the queue behind it.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(
                            PulsSnackBarVisuals(
                                actionLabel = action,
                                message = message,
                                backgroundColor = color,
                                textColor = textColor,
                                actionTextColor = actionColor
                            )
                        )
                    }
                }

            }
        }
    }


    /**
     * Called for every websocket message received on the [RxBus]. Does nothing by default.
     */
    open fun onWebsocketMessageReceived(message: Events.WebsocketMessageReceived) {

    }

    /**
     * Wraps execution of [request] in a try / catch block. If the result is a retrofit [Response],
     * its body is returned. If an exception occurs, null is returned.
     *
     * Additionally, the exception will be posted to `messagesFlow`
     * to show a snackbar warning the user of the problem.
     */
    suspend fun <T>  makeRequest(
        loadingState: MutableState<Boolean>? = null,
        request: suspend () -> T,
    ): T? {
        return try {
            loadingState?.value = true
            val value = request.invoke()
            loadingState?.value = false
            // A Retrofit Response is unwrapped to its body, which is null for unsuccessful
            // responses, so the caller gets null without any snackbar.
            if (value is Response<*>) {
                value.body() as? T
            } else {
                value as? T
            }
        } catch (exception: Exception) {
            // Resets the flag and posts the exception, so the caller only sees null.
            loadingState?.value = false
            messagesFlow.emit(exception)
            null
        }
    }

    /**
     * Collects [observable] in the view model scope, toggling [loadingState] and posting errors
     * to `messagesFlow` before handing them to [onError].
     */
    fun <T : Any> executeObservable(
        loadingState: MutableState<Boolean>? = this.isScreenLoading,
        observable: Observable<T>,
        onError: ((Throwable) -> Unit)? = null,
        observer: (T) -> Unit,
    ) {
        try {
            // The flag is set before subscribing and cleared by the first item or the first error.
            loadingState?.value = true
            observable
                .asFlow()
                .flowOn(Dispatchers.Main)
                .catch {
                    loadingState?.value = false
                    sendMessage(it)
                    onError?.invoke(it)
                }
                .onEach {
                    loadingState?.value = false
                    observer.invoke(it!!)
                }
                .launchIn(viewModelScope)
        } catch (exception: Exception) {
            loadingState?.value = false
            sendMessage(exception)
        }
    }


    fun sendMessage(message: Any?) {
        // emit suspends, so it is launched in viewModelScope to let non-suspending callers post
        // messages.
        viewModelScope.launch { messagesFlow.emit(message) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        disposables.clear()
    }
}
