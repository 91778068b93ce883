/*
 * The claim-job popups, each with a distinct numeric id.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.popup

enum class DialogType(val id: Int) {
    PROSPECT_USER(100),
    JOB_UNAVAILABLE(200),
    NEW_TIME_PROPOSED(300),
}
