/*
 * Appointment statuses, each pairing a display code with a numeric id. fromString resolves
 * statuses from text.
 */
package com.bridelor.technicians.data.model.constants

enum class AppointmentStatus(val code: String, val id: Int) {
    NEW("New", 1),
    SUPPORTED("Supported", 2),
    ASSIGNED("Assigned", 3),
    ON_MY_WAY("On my way", 4),
    ARRIVED("Arrived", 5),
    IN_PROGRESS("In progress", 6),
    DONE("Done", 7),
    CANCELED("Canceled", 8),
    PENDING("Pending", 9),
    WAITING_CUSTOMER("waiting_for_customer", 10),
    WAITING_REFUSED_BY_CUSTOMER("waiting_refused_by__customer", 11),
    UNKNOWN("unknown", 10);


    companion object {
        fun fromString(code: String?): AppointmentStatus {
            if (code == null) return UNKNOWN
            // The match ignores case but not spacing. "in progress" gives IN_PROGRESS, but
            // "in_progress" gives UNKNOWN.
            return values().find { it.code.lowercase() == code.lowercase() } ?: UNKNOWN
        }
    }

}
