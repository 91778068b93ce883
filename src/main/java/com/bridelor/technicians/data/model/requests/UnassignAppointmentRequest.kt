/*
 * Request body naming an appointment, a reason id and optional free-text reason.
 */
package com.bridelor.technicians.data.model.requests

class UnassignAppointmentRequest(val appointment_id: Int, val reason_id: Int, val other_reason: String?)
