/*
 * Sends a list of attributes, each with an attribute id, a value and image strings.
 */
package com.bridelor.technicians.data.model.requests

class SaveCustomerDeviceAttributesRequest(
    val attributes: List<Attribute>
) {
    class Attribute(val device_attribute_id: Int, val value: String, val images: List<String>)
}
