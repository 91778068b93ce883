/*
 * Builds the JSON body for creating a quote: a reason, the chosen services, and the appointment,
 * customer device and account they belong to, plus optional expiration and hour estimates. Nested
 * Service items can be built straight from a stored service entity through the secondary
 * constructor.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class CreateQuoteRequest (
    val reason: Reason,
    val services: List<Service>,
    val appointment_id: Int,
    val customer_device_id: Int,
    val account_id: Int?,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val expiration_date: String? = null,
    val reason_text: String?,
    @JsonProperty("is_accepted")
    val accepted: Boolean = true,
    @JsonProperty("estimated_hours")
    val estimatedHours: Double?,
    @JsonProperty("estimated_hours_reason")
    val estimatedHoursReason: String?
) {
    data class Reason(val id: Int)
    data class Service(
        val id: Int,
        val title: String,
        val price: Float,
        val payment: Float?,
        val part_sku: String?,
        val part_tech_price: Float?,
        val service_category_id: Int?,
        val device_id: Int?,
        @JsonProperty("is_selected")
        val selected: Boolean,
        val estimated_payout: Float? = null,
        val service_category_title: String? = null,
        var estimated_hours: Double? = null
    ) {
        /**
         * Copies the entity field by field in constructor order; the entity's customPrice fills
         * payment, while price keeps the entity's price.
         */
        constructor(source: com.bridelor.technicians.data.model.entities.Service) : this(
            source.id,
            source.title,
            source.price,
            source.customPrice,
            source.partSku,
            source.partTechPrice,
            source.serviceCategoryId,
            source.deviceId,
            source.selected,
            source.estimatedPayout,
            source.serviceCategoryTitle,
            source.estimatedHours
        )
    }
}
