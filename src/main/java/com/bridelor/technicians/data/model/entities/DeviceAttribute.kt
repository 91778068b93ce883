/*
 * Describes one attribute a technician fills in for a device, parcelable between Android
 * components. Its ids map to typed enums through lookups that fall back to a default instead of
 * failing.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceAttribute(
    val id: Int,
    val type: Type,
    val title: String,
    var value: String?,
    var imageUrls: List<String>? = null,
    val mandatory: Boolean,
    val fieldType: FieldType,
    val options: List<String>
) : Parcelable {
    /**
     * Each type carries the checklist phase, pre or post, in which it is asked.
     */
    enum class Type(val id: Int, val checklistType: ChecklistType) {
        UNKNOWN(-1, ChecklistType.UNKNOWN),
        Serial(1, ChecklistType.PRE),
        IMEI(2, ChecklistType.POST),
        Model(3, ChecklistType.PRE),
        Brand(4, ChecklistType.PRE),
        SERIAL_NUMBER(5, ChecklistType.PRE),
        PROOF_OF_PURCHASE(6, ChecklistType.PRE),
        Age(7, ChecklistType.PRE);

        companion object {
            /**
             * An id with no entry, such as 9, gives UNKNOWN.
             */
            fun withId(id: Int) = values().firstOrNull { it.id == id } ?: UNKNOWN
        }
    }

    enum class FieldType(val id: Int) {
        FREE_TEXT(1), SINGLE_SELECT(2), MULTIPLE_SELECT(3);

        companion object {
            /**
             * Unmatched ids, such as 0, fall back to FREE_TEXT.
             */
            fun withId(id: Int): FieldType = values().firstOrNull { it.id == id } ?: FREE_TEXT
        }
    }
}
