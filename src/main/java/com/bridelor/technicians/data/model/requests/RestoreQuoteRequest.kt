/*
 * Pairs an appointment id with a customer device id in snake_case fields.
 */
package com.bridelor.technicians.data.model.requests

class RestoreQuoteRequest(
    val appointment_id: Int,
    val customer_device_id: Int
)
