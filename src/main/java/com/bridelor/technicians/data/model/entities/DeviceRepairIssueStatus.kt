/*
 * Lists the outcomes of a repair checklist item with numeric codes; fromInt returns the matching
 * entry, or null for a null or unmatched code.
 */
package com.bridelor.technicians.data.model.entities

enum class DeviceRepairIssueStatus (val id: Int) {
    NA(-1),
    NOT_TESTED(0),
    FIXED(1),
    NOT_FIXED(2);

    companion object {
        fun fromInt(code: Int?): DeviceRepairIssueStatus? {
            return  values().firstOrNull { it.id == code }
        }
    }
}
