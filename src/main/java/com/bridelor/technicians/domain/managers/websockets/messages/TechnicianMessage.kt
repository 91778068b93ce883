/*
 * Represents a technician update event, which carries only its type string and ignores other
 * fields.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class TechnicianMessage(
    @JvmField var type: String? = null
): WebsocketEvent()
