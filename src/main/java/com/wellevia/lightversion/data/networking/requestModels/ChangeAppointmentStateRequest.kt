/*
 * Request body carrying an appointment id, a new state string and optional string properties, sent
 * through Gson under snake_case keys.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

class ChangeAppointmentStateRequest(
        @field:SerializedName("appointment_id") val appointmentId: Int,
        @field:SerializedName("state") val state: String,
        @field:SerializedName("properties") val properties: MutableMap<String, String>?
)
