/*
 * Checklist payload whose fields are all nullable, with a nested Details list holding one entry
 * per checklist item.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SaveCustomerDeviceChecklistRequest(
    val state: Int?,
    val checklist_id: Int?,
    val signature_url: String?,
    val checklist_details: List<Details>?,
    val appointment_id: Int?
) {
    class Details(
        val icon_url: String?,
        val position: Int?,
        @JsonProperty("is_waver") val waver: Boolean?,
        val check_value: Int?,
        val checklist_item_id: Int?,
        val title: String?,
        val note: String?,
        val images: List<String>?
    )
}
