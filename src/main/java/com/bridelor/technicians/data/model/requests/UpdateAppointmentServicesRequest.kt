/*
 * Request body that replaces an appointment's services. It carries an optional subscription plan
 * and an estimated hours figure with its reason.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

class UpdateAppointmentServicesRequest (
    @JsonProperty("subscription_plan_id")
    val subscriptionPlanId: Int? = null,
    val services: List<Service>,
    @JsonProperty("estimated_hours")
    val estimatedHours: Double?,
    @JsonProperty("estimated_hours_reason")
    val estimatedHoursReason: String?) {

    /**
     * One service line. Fields marked NON_NULL are left out of the JSON when null, so absent part
     * or payment data is not sent.
     */
    class Service(
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val customer_device_id: Int?,
        val id: Int,
        val title: String,
        val amount: Int,
        val price: Float = 123.0f,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val payment: Float?,
        val device_id: Int?,
        val base_type_id: Int?,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val part_sku: String? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val part_tech_price: Float? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        val appointment_service_id: Int? = null
    )

}
