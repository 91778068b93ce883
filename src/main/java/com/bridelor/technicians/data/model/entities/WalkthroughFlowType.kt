/*
 * Walkthrough flow kinds, parsed from codes case-insensitively.
 */
package com.bridelor.technicians.data.model.entities

enum class WalkthroughFlowType {
    MANDATORY,
    CLAIM_JOB,
    FULL_APP;

    companion object {
        /**
         * Null or unmatched codes give null; "claim_job" gives CLAIM_JOB.
         */
        fun fromString(code: String?): WalkthroughFlowType? {
            code ?: return null
            return values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: return null
        }
    }
}
