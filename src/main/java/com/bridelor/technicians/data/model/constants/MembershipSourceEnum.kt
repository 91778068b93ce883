/*
 * Maps numeric-string codes to membership sources.
 */
package com.bridelor.technicians.data.model.constants

import java.util.Locale

enum class MembershipSourceEnum(val code: String) {
    ADMIN("1"),
    FUNNEL("2"),
    MOBILE("3"),
    CONSUMER("4"),
    SYSTEM("5");

    companion object {

        /**
         * Compares codes ignoring case, so "3" gives MOBILE, while null or an unmatched code such
         * as "9" gives null.
         */
        fun fromString(code: String?): MembershipSourceEnum? {
            if (code == null) return null
            return values().firstOrNull {
                it.code.lowercase(Locale.ROOT) == code.lowercase(Locale.ROOT)
            } ?: return null
        }
    }
}
