/*
 * Lists the lifecycle states that a websocket connection can be in.
 */
package com.bridelor.technicians.domain.managers.websockets

import androidx.annotation.Keep

@Keep
enum class WebSocketState {
    CREATED, CONNECTING, OPEN, CLOSING, CLOSED
}
