/*
 * Per-user settings mapped from a configuration response; the secondary constructor renames fields
 * and fills defaults.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.UserConfigurationResponse

data class UserConfigurations(
    val appSee: Boolean,
    val fuPrepaymentTestGroup: Boolean,
    var appVersion: String,
    val unassignPeriodMinutes: Int,
    val appointmentCreationPayout: Float,
    val featureBitHideCC: Boolean,
    val featureSocketIO: Boolean,
    val membershipSimulatorAlert: String?,
    val preferredLocationUpdateIntervalDays: Int?,
    val isOfflineSupported: Boolean = false,
) {
    /**
     * fuPrepaymentTestGroup is always true whatever the response says, a null payout becomes 0f,
     * and unassignPeriod feeds unassignPeriodMinutes; the nullable alert and interval pass through
     * as they are.
     */
    constructor(schema: UserConfigurationResponse) : this(
        schema.appSee,
        true,
        schema.appVersion,
        schema.unassignPeriod,
        schema.appointmentCreationPayout ?: 0f,
        schema.featureBitHideCC,
        schema.useSocketIO,
        schema.membershipSimulatorAlert,
        schema.preferredLocationUpdateIntervalDays,
        schema.isOfflineSupported
    )
}
