package com.bridelor.technicians.data.model.responses

/**
 * The parts added to an appointment. PartResponse keeps the backend's snake_case names.
 */
data class GetAppointmentPartsResponse(
    val parts: List<PartResponse> = emptyList()
) {
    data class PartResponse(
        val sku: String?,
        val name: String?,
        val panel_color: String?,
        val panel_color_value: String?,
        val family: String?
    )
}
