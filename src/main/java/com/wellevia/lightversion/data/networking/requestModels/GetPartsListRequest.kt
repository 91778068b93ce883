/*
 * Names a device and a colour, sent through Gson as device_id and color_id.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

data class GetPartsListRequest(
        @field:SerializedName("device_id") val deviceId: Int,
        @field:SerializedName("color_id") val colorId: Int
)
