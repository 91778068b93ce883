/*
 * Wraps a nullable list of device models, each pairing a name with an integer id.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class GetDeviceModelsResponse(
    val models: List<DeviceModel>?
) {
    data class DeviceModel(
        val modelName: String,
        val modelId:Int,
    )
}
