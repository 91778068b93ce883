/*
 * Gson request body for adding a part to an appointment, sent as appointment_id, sku, type and
 * origin, all nullable.
 */
package com.wellevia.lightversion.data.networking.requestModels.localParts

import com.google.gson.annotations.SerializedName

data class AddLocalPartRequest (
    @SerializedName("appointment_id")
    val appointmentId: Int?,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("origin")
    val origin:Int?
)
