/*
 * Models the list of appointments the server reports as not yet closed, each carrying contact,
 * address, coordinates, scheduling, device and earnings fields as plain values.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.Contact

data class GetUnclosedAppointmentsResponse(
    val appointments: List<UnclosedAppointment>
) {
    data class UnclosedAppointment(
        val id: Int,
        val uuid: String,
        val customerAddress: String,
        val contact: Contact,
        val status: String,
        val latitude: Double,
        val longitude: Double,
        val date: String,
        val customer_device: String,
        val start_time: Int,
        val time_duration: Int,
        val appointment_funnel_id: Int,
        val device_family_category: Int,
        val total_earnings: Int,
        val is_membership: Boolean,
        val is_claim: Boolean,
        val subscription_plan_id: Int,
    ) {
        /**
         * Year-month-day pattern declared in the class body, so the generated equals, hashCode,
         * copy and toString ignore it.
         */
        val dateFormat = "yyyy-MM-dd"
    }
}
