/*
 * Wraps the list of device categories returned in one response.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.DeviceCategory

data class GetDeviceCategoriesResponse(
    val categories: List<DeviceCategory>
)
