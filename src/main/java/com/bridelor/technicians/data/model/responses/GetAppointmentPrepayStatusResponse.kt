package com.bridelor.technicians.data.model.responses

/**
 * status is PENDING, PAID or NOT_NEEDED.
 */
data class GetAppointmentPrepayStatusResponse(
    val status: String?
)
