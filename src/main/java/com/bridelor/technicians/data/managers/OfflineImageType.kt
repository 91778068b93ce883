/*
 * Fixed set of image kinds: appointment, checklist item and signature.
 */
package com.bridelor.technicians.data.managers

enum class OfflineImageType {
    APPOINTMENT,
    CHECKLIST_ITEM,
    SIGNATURE
}
