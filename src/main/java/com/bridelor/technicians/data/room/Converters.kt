/*
 * Room type converters that pair each stored type with a column form: Date with epoch
 * milliseconds, delivery state with its code string, and attachment lists with JSON text through
 * Jackson. Each pair must round-trip.
 */
package com.bridelor.technicians.data.room

import androidx.room.TypeConverter

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment

import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // A null value stays null in both directions. For example, 0L becomes the epoch instant
        // and converts back to 0L.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun deliveryStateToString(state: ChatMessage.DeliveryState?): String? = state?.code

    /**
     * The handling of null or unknown codes is left to DeliveryState.fromString.
     */
    @TypeConverter
    fun deliveryStateFromString(code: String?): ChatMessage.DeliveryState? =
        ChatMessage.DeliveryState.fromString(code)

    // Custom Object List <-> String
    @TypeConverter
    fun fromCustomObjectList(value: List<ChatMessageAttachment>?): String =
        jacksonObjectMapper().writeValueAsString(value)

    /**
     * The TypeReference keeps the element type, so Jackson builds ChatMessageAttachment objects
     * instead of maps. A null list written by Jackson as the text "null" reads back as null.
     */
    @TypeConverter
    fun toCustomObjectList(value: String?): List<ChatMessageAttachment>? =
        value?.let { jacksonObjectMapper().readValue(it, object : TypeReference<List<ChatMessageAttachment>>() {}) }


}
