/*
 * Decodes the panel colour list, which may be null.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.SerializedName

data class GetDeviceColorsResponse(
    val colors: List<DeviceColor>?
) {
    /**
     * Gson fills the private field from the hexColor key; for example, a stored "FF0000" then
     * reads as "#FF0000".
     */
    data class DeviceColor(
        val colorName: String,
        var panelColorId: Int,
        @SerializedName("hexColor")
        private  val _hexColor: String
    ) {
        // Prefixes the hex value with '#' when missing
        val hexColor: String
            get() = if (!_hexColor.startsWith("#")) {
                "#$_hexColor"
            } else {
                _hexColor
            }
    }
}
