/*
 * Request body that changes an existing appointment part, sending its ids along with a new type
 * and origin.
 */
package com.wellevia.lightversion.data.networking.requestModels.localParts

import com.google.gson.annotations.SerializedName

/**
 * Unlike AddLocalPartRequest, this names the part by appointment_part_id rather than by sku.
 */
data class UpdateLocalPartRequest (
    @SerializedName("appointment_id")
    val appointmentId: Int?,
    @SerializedName("appointment_part_id")
    val appointmentPartId:Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("origin")
    val origin: Int?
)
