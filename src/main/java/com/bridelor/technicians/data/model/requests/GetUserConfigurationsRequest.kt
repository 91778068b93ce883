/*
 * Request body whose Jackson annotations give each property its snake_case JSON key, so the Kotlin
 * name operatingSystem is written as os.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class GetUserConfigurationsRequest(
    @JsonProperty("app_version") val appVersion: String,
    @JsonProperty("platform") val platform: String,
    @JsonProperty("technician_id") val technicianId: Int,
    @JsonProperty("device_model") val deviceModel: String,
    @JsonProperty("fcm_push_token") val fcmPushToken: String,
    @JsonProperty("os") val operatingSystem: String
)
