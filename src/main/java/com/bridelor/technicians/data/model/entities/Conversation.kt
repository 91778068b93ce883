/*
 * Plain data holder for one chat conversation: unread count, blocked flag, and optional
 * appointment, customer and device details, several of which are var and can change after
 * creation.
 */
package com.bridelor.technicians.data.model.entities

import java.util.Calendar

data class Conversation(
    var lastMessageDate: Calendar?,
    var newMessagesCount: Int,
    val title: String,
    val appointmentId: Int?,
    val isBlocked: Boolean,
    var devices: List<String>?,
    var vertical: String?,
    var customerFirstName: String?,
    var customerLastName: String?,
    var appointmentDate: String?
){
    companion object
}
