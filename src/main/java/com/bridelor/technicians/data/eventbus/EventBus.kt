/*
 * Broadcasts events to coroutine subscribers through a shared flow. Each subscriber collects in
 * its own scope, and emitters suspend until current subscribers take the event.
 */
package com.bridelor.technicians.data.eventbus

import com.bridelor.technicians.data.eventbus.events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventBus {
    /**
     * With no replay or buffer, events emitted before a subscription are lost, and emit suspends
     * until every active collector has received the event.
     */
    private val _eventFlow = MutableSharedFlow<Event>()

    companion object {
        private const val TAG = "EventBus"
    }


    fun subscribe(
        scope: CoroutineScope,
        block: suspend (Event) -> Unit
    ): Job {
        // Collection runs until the returned Job or its scope is cancelled.
        return _eventFlow.onEach(block).launchIn(scope)
    }

    suspend fun emit(appEvent: Event) = _eventFlow.emit(appEvent)
}
