/*
 * Payment statuses, each with a numeric id and a display code. Ids are not unique: several
 * constants share 0. Parsing therefore goes by code alone.
 */
package com.bridelor.technicians.data.model.constants

enum class AppointmentPaymentStatus(val id: Int, val code: String) {
    NOT_PAID(12, "Not paid"),
    PAID(9, "PAID"),
    VALID_PENDING(0, "VALID_PENDING"),
    NOT_VALID_PENDING_PRICE(0, "NOT_VALID_PENDING_PRICE"),
    NOT_VALID_PENDING_TIMEOUT(0, "NOT_VALID_PENDING_TIMEOUT"),
    NOT_FOUND(0, "NOT_FOUND"),
    NOT_VALID(0, "NOT_VALID"),
    NOT_NEEDED(18, "Not needed"),
    NET_X(11, "Net X"),
    PAYMENT_AUTHORIZED(13, "Payment Authorized"),
    AWAITING_PAYMENT(0, "Awaiting Payment"),
    UNKNOWN(-1, "unknown");


    companion object {
        fun fromString(code: String?): AppointmentPaymentStatus {
            if (code == null) return UNKNOWN
            // The comparison ignores case, since both sides go through lowercase(), which uses the
            // root locale. For example, "paid" gives PAID and "NOT PAID" gives NOT_PAID, while any
            // unmatched text gives UNKNOWN.
            return values().find { it.code.lowercase() == code.lowercase() } ?: UNKNOWN
        }
    }

}
