/*
 * Models a response carrying a list of appointments and an optional list of STFResponse entries,
 * with each appointment described by the nested Data class; every Data field is read-only.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.Contact

data class GetAppointmentsBetweenDatesResponse(
    val appointments: List<Data>,
    val stf: List<STFResponse>?
) {
    /**
     * Fields up to contact have defaults and may be left out in a constructor call, but the
     * nullable fields after it have none, so every direct construction must pass them, even as
     * null.
     */
    data class Data(
        val id: Int = 0,
        val status: String = "",
        val uuid: String = "",
        val date: String = "",
        val customer_device: String = "",
        val start_time: Int = 0,
        val appointment_funnel_id: Int = 0,
        val device_family_category: Int = 0,
        val time_duration: Int = 0,
        val total_earnings: Float = 0.0f,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val is_membership: Boolean = false,
        val contact: Contact? = null,
        val subscription_plan_id: Int?,
        val is_claim: Boolean?,
        val partner_id: Int?,
        val is_service_call: Boolean?,
        val redo: Boolean?,
        val follow_up: Boolean?,
        val payment_status: String?,
        val is_chat_supported: Boolean?,
    )
}
