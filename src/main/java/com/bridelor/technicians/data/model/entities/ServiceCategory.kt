/*
 * Holds a service category read by Jackson, with snake_case JSON fields mapped by annotation. The
 * services list is left out of JSON and is set separately.
 */
package com.bridelor.technicians.data.model.entities

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class ServiceCategory(
        val id: Int?,
        val title: String?,
        val customTitle: String?,
        @JsonProperty("device_id") val deviceId: Int?,
        @JsonProperty("type_id") val typeId: Int?,
        @JsonProperty("avg_price") val avgPrice: Float?,
        @JsonIgnore var services: List<Service> = arrayListOf()) {

    /**
     * A present customTitle overrides title.
     */
    val displayTitle: String?
        get() = customTitle ?: title

    fun isGenericServiceCategory(): Boolean {
        return typeId == 2
    }

}
