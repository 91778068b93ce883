/*
 * Describes a part by its description and family, with the panel color given as both a name and a
 * separate value string.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.SerializedName

data class PartData(
    val description: String,
    @SerializedName("panel_color") val panelColor: String,
    @SerializedName("panel_color_value") val panelColorValue: String,
    @SerializedName("family") val family: String
)
