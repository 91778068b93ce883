/*
 * Holds one service line of an appointment as read from a JSON response, with Jackson JsonProperty
 * annotations binding each property to its JSON key.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Some keys land on renamed properties, such as is_selected on selected and is_covered on
 * warrantyCovered; selected defaults to true, and warrantyCovered, pricePostfix and estimatedHours
 * default to null.
 */
data class GetAppointmentServicesResponse(
    val device_id: Int,
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("price")
    val price: Float,
    @JsonProperty("payment")
    val payment: Float?,
    @JsonProperty("is_addon")
    val is_addon: Boolean,
    @JsonProperty("is_popular")
    val is_popular: Boolean,
    @JsonProperty("base_type_id")
    val base_type_id: Int?,
    @JsonProperty("is_app_editable")
    val is_app_editable: Boolean,
    @JsonProperty("is_selected")
    val selected: Boolean = true,
    @JsonProperty("is_covered")
    val warrantyCovered: Boolean? = null,
    @JsonProperty("price_postfix")
    val pricePostfix: String? = null,
    @JsonProperty("labor_service_id") val laborServiceId: Int?,
    @JsonProperty("estimated_hours") val estimatedHours: Double? = null,
)
