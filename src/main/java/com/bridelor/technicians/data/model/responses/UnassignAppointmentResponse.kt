/*
 * Nests a required data object holding a single float deduction_fee.
 */
package com.bridelor.technicians.data.model.responses

data class UnassignAppointmentResponse(
    val data: Data
) {
    data class Data(
        val deduction_fee: Float,
    )
}
