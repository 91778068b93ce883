/*
 * Maps numeric role ids to a lead or assistant role, each with a string code.
 */
package com.bridelor.technicians.data.model.entities

enum class TechnicianRole(val id: Int, val code: String) {
    LEAD(1, "lead_technician"),
    ASSISTANT(2, "assistant_technician");

    companion object {
        fun withId(id: Int?): TechnicianRole? {
            // A null or unknown id gives null, so withId(2) is ASSISTANT and withId(3) is null.
            return values().firstOrNull { id != null && it.id == id }
        }
    }
}
