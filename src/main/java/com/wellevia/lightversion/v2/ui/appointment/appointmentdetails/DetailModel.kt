package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import androidx.annotation.DrawableRes

/**
 * Appointment details data class model for rv row views
 */
data class DetailModel(
    var detailTitle: String, /* required title field */
    var detailBody: CharSequence?, /* required value field */
    var canCopyBody: Boolean = false,
    var isSelectable: Boolean = false,
    @DrawableRes var iconResId: Int? = null,
    val secondaryText: String = "",
    var expandable: Boolean = false,
    val type: Type = Type.DETAILS,
    var iconClickCallback: (() -> Unit)? = null,
) {
    /**
     * These codes repeat DetailGroup.Type codes 100, 1200, 1300 and 1400, so a code alone does not
     * show which enum it came from.
     */
    enum class Type(val value: Int) {
        DETAILS(100),
        CUSTOMER_PHOTOS(1200),
        PAYMENT_AUTHORIZED(1300),
        ADDRESS_INSTRUCTIONS(1400),
    }
}
