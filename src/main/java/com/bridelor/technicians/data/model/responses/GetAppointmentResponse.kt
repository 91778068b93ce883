/*
 * Holds an appointment payload as one immutable data class with two nested data classes for its
 * description and payment parts. Nearly every property is nullable, so any value may come back as
 * null and callers must handle that. Two date-pattern strings sit beside the fields for use with
 * the date and update-time text.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.ABTestingVariant
import com.bridelor.technicians.data.model.entities.AssignedTechnician
import com.bridelor.technicians.data.model.entities.Contact
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.requests.ServiceSchema

/**
 * Only uuid is non-nullable and has no default, so it must always be supplied;
 * previous_appointment_id falls back to 0 when a constructor call omits it.
 */
data class GetAppointmentResponse(
    val id: Int?,
    val technician: Int?,
    val date: String?,
    val start_time: Int?,
    val customer_devices: List<CustomerDevice>?,
    val fu_services: List<ServiceSchema>?,
    val technicians: List<AssignedTechnician>?,
    val appointment_funnel_id: Int?,
    val status: String?,
    val latitude: Double?,
    val longitude: Double?,
    val contact: Contact?,
    val price: Float?,
    val uuid: String,
    val tax: Float?,
    val notes: List<AppointmentNoteResponse>?,
    val redo: Boolean?,
    val follow_up: Boolean?,
    val previous_appointment_url: String?,
    val nps_score: Int?,
    val device_family_category: Int?,
    val payment_status: String?,
    val payout: AppointmentPayoutResponse?,
    val time_duration: Int?,
    val promocode: String?,
    val partner_id: Int?,
    val is_membership: Boolean?,
    val previous_appointment_id: Int = 0,
    val services: List<ServiceSchema>?,
    val subscription_plan_id: Int?,
    val stfs: List<STFResponse>?,
    val updated: String?,
    val signature_url: String?,
    val is_claim: Boolean?,
    val subscription_source_type: String?,
    val description: Description?,
    val subscription_bonus: Float?,
    val payment: PaymentResponse?,
    val has_expedite_service: Boolean?,
    val expedite_service_bonus: Float?,
    val is_chat_supported: Boolean?,
    val is_creation_from_quote_allowed: Boolean?,
    val is_property_manager: Boolean?,
    val has_follow_up: Boolean?,
    val timeslots: List<GetAvailableAppointmentsResponse.TimeSlot>?,
    val pre_approved_amount: Float?,
    val show_subscription: Boolean?,
    val ab_tests: List<ABTestingVariant>?,
    val is_hourly_rate: Boolean?,
    val payout_hourly_rate: Double?,
) {
    // Being declared in the class body rather than the constructor, this pattern takes no part in
    // the generated equals, hashCode, copy, toString or componentN functions.
    val dateFormat = "yyyy-MM-dd"
    // Unlike dateFormat, this pattern has a quoted literal T between date and time, with seconds
    // but no fraction or zone.
    val updatedAtdateFormat = "yyyy-MM-dd'T'HH:mm:ss"


    // Colours are kept as plain strings next to the text they style.
    data class Description(
        val job_title: String?,
        val job_description: String?,
        val generic_job_description: String?,
        val generic_job_description_background_color: String?,
        val job_title_background_color: String?,
        val job_description_background_color: String?,
        val show_job_title_icon: Boolean?,
    )

    // Amounts here are Float, while payout_hourly_rate above is Double.
    data class PaymentResponse(
        val id: Int?,
        val amount: Float?,
        val tax: Float?,
        val card_last_four_digits: String?,
        val card_type: String?,
        val payment_method: String?,
    )
}
