/*
 * BaseError subtype that adds nothing beyond the message passed through.
 */
package com.bridelor.technicians.data.model.errors

class SetAppointmentStateError(message: String): BaseError(message)
