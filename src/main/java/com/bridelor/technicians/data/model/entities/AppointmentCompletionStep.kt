/*
 * Describes one step of completing an appointment: a string code plus mutable progress and
 * behaviour flags, all with defaults.
 */
package com.bridelor.technicians.data.model.entities

data class AppointmentCompletionStep(
    val code: String,
    var completed: Boolean = false,
    var required: Boolean = true,
    var editable: Boolean = true,
    var canBeSkipped: Boolean = false,
    var persistState: Boolean = true,
    val title: String? = null
) {
    /**
     * Each entry's value holds the string expected in a step's code field.
     */
    enum class Code(val value: String) {
        PRE_VISIT_CHECKLIST ("pre-visit-checkout"),
        OFFER_ADD_ONS ("offer-add-ons"),
        REPAIR_PHOTOS ("repair-photos"),
        REGULAR_CHECKLIST ("regular-checklist"),
        POST_VISIT_CHECKLIST ("post-visit-checklist"),
        SCAN_PARTS ("scan-parts"),
        PAYMENT ("payment");
    }
}
