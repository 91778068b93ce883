/*
 * Carries a status and message, with the part details read from the JSON key data.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.SerializedName

data class PartInfoResponse(
    val status: String,
    val message: String,
    @SerializedName("data") val partData:PartData,
)
