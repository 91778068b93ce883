/*
 * Request body for a status change, with a reason id and optional technician text.
 */
package com.bridelor.technicians.data.model.requests

class UpdateAppointmentStatusRequest(val appointment_id: Int, val reason_id: Int, val technician_input: String?)
