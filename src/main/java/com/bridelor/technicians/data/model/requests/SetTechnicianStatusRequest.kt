/*
 * Nests the status id, so the body reads as a status object with an id.
 */
package com.bridelor.technicians.data.model.requests

data class SetTechnicianStatusRequest(
    val status: Status
) {
    data class Status(
        val id: Int
    )
}
