/*
 * One receipt entry, pairing a URL with an appointment part id; type has no @SerializedName, so
 * Gson keys it by its field name.
 */
package com.wellevia.lightversion.data.networking.requestModels.localParts

import com.google.gson.annotations.SerializedName

data class ReceiptDescriptor (
    @SerializedName("url")
    var url:String?,
    @SerializedName("appointment_part_id")
    val appointmentPartId:Int?,
    var type:String? = null
    )
