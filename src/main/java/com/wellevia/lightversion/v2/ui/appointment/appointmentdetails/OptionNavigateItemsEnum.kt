/*
 * Ids for navigation choices, where each id equals its ordinal.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

enum class OptionNavigateItemsEnum(val id: Int) {
    GOOGLE_MAPS(0),
    WISE(1),
    HERE(2)
}
