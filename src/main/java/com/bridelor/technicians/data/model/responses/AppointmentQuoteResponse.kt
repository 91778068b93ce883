/*
 * Holds the parsed reply for appointment quotes: the top-level data wraps a list of quotes, and
 * each quote nests its reason, device, user, entity source and ServiceSchema services beside flat
 * ids and flags.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.requests.ServiceSchema

data class AppointmentQuoteResponse(
    val data: Data
) {

    data class Data(
        val quotes: List<Quote>
    )

    /**
     * Shares the id-and-title shape of Reason and Device, yet stays its own type.
     */
    data class EntitySource(
        val id: Int,
        val title: String
    )

    /**
     * Every property is non-null; created and expiration_date stay plain strings, not parsed
     * dates.
     */
    data class Quote(
        val reason: Reason,
        val created: String,
        val services: List<ServiceSchema>,
        val device: Device,
        val user: User,
        val quote_id: Int,
        val appointment_id: Int,
        val customer_device_id: Int,
        val account_id: Int,
        val expiration_date: String,
        val entity_source: EntitySource,
        val reason_text: String,
        val creator_id: Int,
        val is_accepted: Boolean,
        val funnel_title: String,
        val appointment_uuid: String,
        val is_expired: Boolean
    )

    data class Reason(
        val id: Int,
        val title: String
    )

    data class Device(
        val id: Int,
        val title: String
    )
    data class User(
        val id: Int,
        val name: String
    )

}
