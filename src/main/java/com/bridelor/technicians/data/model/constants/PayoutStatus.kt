/*
 * Payout states pairing a lookup code with a title split across lines by newlines.
 */
package com.bridelor.technicians.data.model.constants

enum class PayoutStatus(val code: String, val title: String) {
    DONE("Paid Out", "Paid\nOut"),
    ASSIGNED("Set for Payout", "Set\nFor Payout"),
    PAID("Paid", "Paid"),
    PENDING_PAYOUT("Pending Payout", "Pending\nPayout"),
    UNKNOWN("", "")
    ;

    companion object {
        /**
         * Matches code ignoring case, so "paid out" gives DONE; null or unmatched text gives
         * UNKNOWN, never null.
         */
        fun fromString(code: String?): PayoutStatus {
            return values().firstOrNull { it.code.equals(code, true) } ?: UNKNOWN
        }
    }
}
