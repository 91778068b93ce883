/*
 * Models one group in the appointment details list: its rows, a Type, an optional message, a
 * drawable icon and a click callback. The defaults give an empty ROW group.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import androidx.annotation.DrawableRes

/**
 * Data class model used for rv groups
 */
data class DetailGroup(
    val items: MutableList<DetailModel> = mutableListOf(),
    val type: Type = Type.ROW,
    val message: String? = null,
    @DrawableRes val iconResId: Int? = null,
    val clickCallback: (() -> Unit)? = null,
) {
    /**
     * Each Type carries its own integer value; the three earnings variants sit together as 500,
     * 501 and 502.
     */
    enum class Type(val value: Int) {
        APPOINTMENT_HEADER(100),
        NOTES(200),
        ROW(300),
        RATING(400),
        EARNINGS(500),
        GUARANTEE_EARNINGS(501),
        ESTIMATED_EARNINGS(502),
        JOB_INFO_MESSAGE(600),
        HELPER_MESSAGE(700),
        REDU(800),
        ADDRESS(900),
        MEMBERSHIP(1000),
        STFS(1100),
        WARRANTY(1200),
        JOB_SPECIFICATIONS(1300),
        DESCRIPTION(1400),
        REDO(1500),
        FOLLOWUP(1600),
        APPOINTMENT_SUMMARY(1700),
        EXPEDITE_SERVICE(1800),
        CREATE_FOLLOWUP(1900),
    }
}
