/*
 * Models a conversations response with one entry per appointment, carrying its last message time,
 * unread count, blocked flag, customer name and devices; every field may be null.
 */
package com.bridelor.technicians.data.model.responses

data class GetConversationsResponse(
    val all_messages: List<Item>?
) {
    data class Item(
        val appointment_id: Int?,
        val last_message_time: String?,
        val new_messages_count: Int?,
        val title: String?,
        val lastMessageTimestamp: Float?,
        val blocked: Boolean?,
        val vertical: String?,
        val devices:List<String>?,
        val customer_first_name: String?,
        val customer_last_name: String?,
        val appointment_date: String?,
    ) {
        /**
         * Pattern for second-precision date-times with a literal T and no zone, stored on each
         * instance.
         */
        val dateFormst = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
