/*
 * Holds per-user configuration read from JSON: app version and platform, feature flags, an
 * unassign period, a payout value, a simulator alert, and offline, socket and location-update
 * settings. Most fields have defaults, but appSee, appointmentCreationPayout and
 * membershipSimulatorAlert have none, and featureBitHideCC has no JsonProperty name.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class UserConfigurationResponse(
    @JsonProperty("app_see")
    val appSee: Boolean,
    @JsonProperty("app_version")
    val appVersion: String = "",
    @JsonProperty("feature_bit_barcode")
    val featureBitBarcode: Int = 0,
    val featureBitHideCC: Boolean = true,
    @JsonProperty("platform")
    val platform: String = "",
    @JsonProperty("unassign_period")
    val unassignPeriod: Int = 0,
    @JsonProperty("appointment_creation_payout")
    val appointmentCreationPayout: Float?,
    @JsonProperty("use_socket_io")
    val useSocketIO: Boolean = false,
    @JsonProperty("membership_simulator_alert")
    val membershipSimulatorAlert: String?,
    @JsonProperty("android_is_offline_supported")
    val isOfflineSupported: Boolean = false,
    @JsonProperty("preferred_location_update_interval_days")
    val preferredLocationUpdateIntervalDays: Int = 0,
)
