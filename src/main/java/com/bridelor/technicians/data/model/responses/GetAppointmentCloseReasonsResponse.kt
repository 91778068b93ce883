package com.bridelor.technicians.data.model.responses

/**
 * The close reasons of one close type, in the backend's order.
 */
data class GetAppointmentCloseReasonsResponse(
    val appointment_reasons: List<Reason> = emptyList()
) {
    data class Reason(
        val id: Int?,
        val type: String?,
        val reason: String?
    )
}
