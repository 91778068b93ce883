/*
 * Ties a quote id to an appointment, by number and UUID string, and a Device.
 */
package com.bridelor.technicians.data.model.entities

data class AppointmentQuote(val quoteId: Int,
                            val appointmentId: Int,
                            val appointmentUUID: String,
                            val device: Device)
