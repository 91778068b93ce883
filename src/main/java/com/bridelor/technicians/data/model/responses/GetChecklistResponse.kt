/*
 * Models a checklist response as nested data: each checklist item links a customer device, its
 * state and a signature URL to a list of detail entries with position, check value, note and image
 * URLs.
 */
package com.bridelor.technicians.data.model.responses

data class GetChecklistResponse(
    val checklist: List<ChecklistItem>,
) {
    /**
     * The details list is declared non-null, while every scalar field here may be null.
     */
    data class ChecklistItem(
        val customer_device_id: Int?,
        val state: Int?,
        val checklist_id: Int?,
        val signature_url: String?,
        val checklist_details: List<ChecklistDetail>,
    )

    /**
     * Unlike the details list above, the images list may be null.
     */
    data class ChecklistDetail(
        val checklist_item_id: Int?,
        val title: String?,
        val is_waiver: Boolean?,
        val is_virtual: Boolean?,
        val icon_url: String?,
        val position: Int?,
        val check_value: Int?,
        val note: String?,
        val images: List<String>?,
    )
}
