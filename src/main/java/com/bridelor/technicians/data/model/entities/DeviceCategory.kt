/*
 * Holds a device category with its title and the device families it groups.
 */
package com.bridelor.technicians.data.model.entities

data class DeviceCategory(
    val id: Int,
    val title: String,
    val deviceFamilies: List<DeviceFamily>
)
