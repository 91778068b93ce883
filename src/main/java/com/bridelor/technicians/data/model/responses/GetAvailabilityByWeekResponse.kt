/*
 * Models one week of a technician's availability, reusing GetAppointmentsBetweenDatesResponse.Data
 * for appointments; every constructor field is nullable.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.Market

data class GetAvailabilityByWeekResponse(
    val technician_id: Int?,
    val start_date: String?,
    val week_number: Int?,
    val year: Int?,
    val market: Market?,
    val availability: String?,
    val appointments: List<GetAppointmentsBetweenDatesResponse.Data>?
) {
    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it.
     */
    val dateFormat: String = "yyyy-MM-dd"
}
