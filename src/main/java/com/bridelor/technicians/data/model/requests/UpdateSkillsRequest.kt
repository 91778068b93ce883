/*
 * Request body listing each device's pending skill value for one vertical.
 */
package com.bridelor.technicians.data.model.requests

class UpdateSkillsRequest (
    val vertical_id: Int,
    val skills: List<Skill>) {

    class Skill(
        val device_id: Int,
        val pending: Int
    )

}
