/*
 * Holds one device id; without SerializedName, Gson keeps the key deviceId.
 */
package com.wellevia.lightversion.data.networking.requestModels

data class GetDeviceColorsRequest(
        val deviceId: Int
)
