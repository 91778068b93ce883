/*
 * Models an entry holding a date string and an integer start time, reused through list and input
 * aliases.
 */
package com.bridelor.technicians.data.model.responses

typealias STFListResponse = Array<STFResponse>

typealias STFInputs = STFResponse

data class STFResponse(
    val id: Int?,
    val date: String,
    val start_time: Int,
    val appointment_id: Int?
) {
    /**
     * This is a body property, so the data class's equality, copy and toString leave it out.
     */
    val dateFormat: String = "yyyy-MM-dd"
}
