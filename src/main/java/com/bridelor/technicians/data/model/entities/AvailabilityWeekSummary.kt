/*
 * Summarises one week's hours, with a status derived from hoursAvailable.
 */
package com.bridelor.technicians.data.model.entities

import java.util.Calendar

data class AvailabilityWeekSummary(
    val weekNumber: Int,
    val weekStart: Calendar,
    val weekEnd: Calendar,
    val hoursAvailable: Int?,
    val totalHours: Int,
) {
    enum class Status { UNKNOWN, PENDING, AVAILABLE, UNAVAILABLE }

    /**
     * A null count means PENDING, a positive count means AVAILABLE, and zero or a negative count
     * means UNAVAILABLE.
     */
    val status: Status
        get() = hoursAvailable?.let { hours ->
            when {
                hours > 0 -> Status.AVAILABLE
                hours <= 0 -> Status.UNAVAILABLE
                else -> Status.UNKNOWN
            }
        } ?: Status.PENDING

    companion object
}
