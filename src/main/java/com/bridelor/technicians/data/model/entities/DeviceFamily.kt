/*
 * Holds a device group deserialized by Jackson from the familyId, familyName and devices JSON
 * fields.
 */
package com.bridelor.technicians.data.model.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class DeviceFamily(
        @JsonProperty("familyId") val id: Int?,
        @JsonProperty("familyName") val name: String?,
        val devices: List<Device>?
)
