/*
 * Holds device attribute data grouped per customer device: each mapping pairs one
 * customer_device_id with its list of attributes.
 */
package com.bridelor.technicians.data.model.responses

data class GetCustomerDeviceAttributesResponse (
    val customer_device_attribute_mapping: List<DeviceAttributeMapping>
) {
    data class DeviceAttributeMapping(
        val customer_device_id: Int,
        val attributes: List<DeviceAttribute>
    )

    /**
     * value, images, is_mandatory and options may each be null, so readers must handle their
     * absence.
     */
    data class DeviceAttribute(
        val type: Int,
        val device_attribute_id: Int,
        val device_attribute_title: String,
        val value: String?,
        val images: List<String>?,
        val is_mandatory: Boolean?,
        val options: List<String>?
    )
}
