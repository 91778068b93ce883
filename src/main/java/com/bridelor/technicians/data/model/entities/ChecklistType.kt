/*
 * Maps numeric checklist ids to types. fromInt returns UNKNOWN for a null or unmatched id such as
 * 3.
 */
package com.bridelor.technicians.data.model.entities

enum class ChecklistType(val id: Int) {
    UNKNOWN(-100), PRE(1), POST(2);

    companion object {
        fun fromInt(code: Int?) = ChecklistType.values().find { it.id == code } ?: UNKNOWN
    }
}
