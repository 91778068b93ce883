/*
 * Holds, as plain data classes, a list of available appointments, each carrying customer,
 * scheduling, earnings and payment fields, plus nested types for its optional timeslot list and
 * payment record. Nothing here computes anything; values only pass through constructors and
 * property getters.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.Contact

data class GetAvailableAppointmentsResponse(
    val appointments: List<AvailableAppointment>
) {
    /**
     * Parameters without a default, such as dispatch_message or timeslots, must be passed by every
     * caller. Nullable ones with a default start as 0, "" or false, not null, unless null is
     * passed explicitly.
     */
    data class AvailableAppointment(
        val appointment_funnel_id: Int? = 0,
        val customer_address: String? = "",
        val customer_device: String? = "",
        val date: String = "",
        val dispatch_message: String?,
        val follow_up: Int? = 0,
        val id: Int = 0,
        val potential_earnings: String? = "",
        val estimated_earnings: String? = null,
        val redo: Int? = 0,
        val role_id: Int? = 0,
        val start_time: Int = 0,
        val time_duration: Int = 0,
        val is_membership: Boolean = false,
        val contact: Contact? = null,
        val is_stf_exists: Boolean? = false,
        val subscription_plan_id: Int? = 0,
        val is_claim: Boolean?,
        val subscription_bonus: Float?,
        val payout_hourly_rate: Float?,
        val latitude: Double?,
        val longitude: Double?,
        val payment: PaymentResponse?,
        val payment_status: String?,
        val has_expedite_service: Boolean?,
        val expedite_service_bonus: Float?,
        val timeslots: List<TimeSlot>?
    )

    data class TimeSlot(
        val id: Int,
        val date: String,
        val duration: Int,
        val start_time: Int
    )

    /**
     * Every field is nullable with no default, so callers must name each value, null included.
     */
    data class PaymentResponse(
        val id: Int?,
        val amount: Float?,
        val tax: Float?,
        val card_last_four_digits: String?,
        val card_type: String?,
        val payment_method: String?,
    )
}
