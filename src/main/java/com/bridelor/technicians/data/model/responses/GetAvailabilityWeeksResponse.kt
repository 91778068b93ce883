/*
 * Models a technician's week-by-week availability; every field is nullable.
 */
package com.bridelor.technicians.data.model.responses

class GetAvailabilityWeeksResponse(
    val technician_id: Int?,
    val start_date: String?,
    val weeks: List<Week?>?
) {
    data class Week(
        val week_number: Int?,
        val week_start: String?,
        val week_end: String?,
        val hours_available: Int?,
        val hours_total: Int?,
    ) {
        /**
         * A body property, so equals, hashCode and copy ignore it.
         */
        val dateFormat = "yyyy-MM-dd"
    }
}
