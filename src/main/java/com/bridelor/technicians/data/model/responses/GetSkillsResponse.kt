/*
 * Models nested skill data: verticals sit under data, and each vertical may list skills, an
 * assessment link and a status.
 */
package com.bridelor.technicians.data.model.responses

data class GetSkillsResponse(
    val data: Data,
) {
    data class Data(
        val skills_verticals: List<Vertical>
    )

    data class Vertical(
        val vertical_id: Int?,
        val vertical_title: String?,
        val skills: List<Skill>?,
        val assessment_url: String?,
        val status: Int?
    )

    /**
     * Only pending is nullable; the other skill fields are required.
     */
    data class Skill(
        val device_id: Int,
        val device_title: String,
        val is_active: Boolean,
        val pending: Int?,
    )
}
