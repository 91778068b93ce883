/*
 * Request body carrying an appointment's FU details: an is_required flag plus optional services,
 * date, start time and total estimated hours. Each Service line ties a customer device, device and
 * id to an amount, optional pricing and title, and estimated hours.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class SaveFUDetailsRequest(
    val appointment_id: Int,
    @JsonProperty("is_required") val required: Boolean,
    val services: List<Service>? = null,
    val date: String? = null,
    val start_time: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("total_estimated_hours")
    val totalEstimatedHours: Double? = null
) {

    @Suppress("PropertyName")
    data class Service(
                       val customer_device_id: Int,
                       val device_id: Int,
                       val id: Int,
                       val amount: Int,
                       val payment: Float?,
                       @JsonInclude(JsonInclude.Include.NON_NULL) val part_tech_price: Float?,
                       @JsonInclude(JsonInclude.Include.NON_NULL) val part_sku: String,
                       @JsonInclude(JsonInclude.Include.NON_NULL) val title: String?,
                       @JsonInclude(JsonInclude.Include.NON_NULL)
                       @JsonProperty("estimated_hours") val estimatedHours: Double? = null)

    /**
     * Date pattern kept beside the request; the class never applies it, so callers format the date
     * string with it.
     */
    companion object {
        val dateFormat: String = "yyyy-MM-dd"
    }
}
