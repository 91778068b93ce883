/*
 * Holds a proposed new time for one appointment, with a display string.
 */
package com.bridelor.technicians.data.model.entities

data class SuggestNewTime(
    val appointmentId: Int,
    val startTime: Int,
    val date: Long,
    val timeToShow: String,
)
