/*
 * Lists five status values, with no fields or behavior attached.
 */
package com.bridelor.technicians.data.model.entities

enum class Status {
    AVAILABLE,
    NOT_AVAILABLE,
    BOOKED,
    PAST,
    BOOKED_PAST
}
