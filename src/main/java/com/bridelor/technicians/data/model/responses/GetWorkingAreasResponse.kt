/*
 * Describes working areas; every field is nullable, so missing values deserialize as null.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.bridelor.technicians.data.util.RawJsonDeserializer

data class GetWorkingAreasResponse(
    val id: Int?,
    var areas: List<Area>?,
) {
    /**
     * The shape field is read through RawJsonDeserializer instead of the default string binding.
     */
    data class Area(
        val id: Int?,
        val is_active: Boolean?,
        val title: String?,
        val zip_codes: List<Int>?,
        @JsonDeserialize(using = RawJsonDeserializer::class)
        val shape: String?
    )
}
