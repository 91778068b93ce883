/*
 * Declares the two ACTIVITY_ID values, APPOINTMENT_FLOW and CAN_NOT_START.
 */
package com.bridelor.technicians.domain

enum class ACTIVITY_ID {
    APPOINTMENT_FLOW, CAN_NOT_START
}
