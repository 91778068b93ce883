/*
 * Converts a working-area response into an entity whose selected and highlighted flags can be
 * changed after creation.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.GetWorkingAreasResponse

data class WorkingArea(
    val id: Int,
    var selected: Boolean,
    var highlighted: Boolean,
    val title: String,
    val zipCodes: List<String>,
    val geoJson: String
) {
    companion object {
        /**
         * Each missing field gets a default: id 0, selected false, and empty title, zip list and
         * shape. Zip codes go through toString, so 1234 becomes "1234". Highlighted always starts
         * false.
         */
        fun from(source: GetWorkingAreasResponse.Area): WorkingArea {
            return WorkingArea(
                id = source.id ?: 0,
                selected = source.is_active ?: false,
                highlighted = false,
                title = source.title ?: "",
                zipCodes = source.zip_codes?.map { it.toString() } ?: listOf(),
                geoJson = source.shape ?: ""
            )
        }
    }
}
