/*
 * Wraps one note string in a class with no other fields.
 */
package com.bridelor.technicians.data.model.requests

class AddAppointmentNoteRequest(
    val note: String
)
