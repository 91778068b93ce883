/*
 * Fixed ids for option-menu entries. From ISSUE on, each id is one above its ordinal because no
 * entry uses 8, so id and ordinal are not interchangeable.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

enum class OptionMenuItemsEnum(val id: Int) {
    TITLE(0),
    NOTES(1),
    DISPATCHER_CHAT(2),
    DISPATCHER_CALL(3),
    NAVIGATE(4),
    CUSTOMER_CALL(5),
    CUSTOMER_SMS(6),
    CUSTOMER_EMAIL(7),
    ISSUE(9),
    LOCAL_PARTS(10),
    PART_LOCAL(11),
    PART_PULS(12),
    PART_REMOVE(13),
    APPOINTMENT_PHOTOS(14),
    SUBSCRIPTION(15),
    CROSSALE(16),
    UNASSIGN(17)
}
