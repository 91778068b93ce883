/*
 * Maps an integer message type to a direction: 0 means incoming, anything else outgoing.
 */
package com.wellevia.lightversion.ui.chat

enum class Direction {
    DIRECTION_INCOMING, DIRECTION_OUTGOING;

    companion object {
        fun getDirection(type: Int): Direction {
            if (type == 0) return DIRECTION_INCOMING
            return DIRECTION_OUTGOING
        }
    }
}
