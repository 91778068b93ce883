/*
 * Gson-mapped reply listing an appointment's parts: a nullable status plus a list of LocalPart
 * entries, each property bound to a JSON key by SerializedName.
 */
package com.wellevia.lightversion.data.networking.responseModels.localParts

import com.google.gson.annotations.SerializedName

/**
 * Unlike status, parts is declared non-null.
 */
data class GetLocalPartsListResponse(

    val status: String?,

    val parts: List<LocalPart>,
) {

    /**
     * JSON key image_url is bound to the property url; the other properties keep their JSON key
     * names, including the snake_case ones.
     */
    data class LocalPart(

        @SerializedName("name")
        val name: String,

        @SerializedName("sku")
        val sku: String,

        @SerializedName("family")
        val family: String,

        @SerializedName("panel_color")
        val panel_color: String,

        @SerializedName("panel_color_value")
        val panel_color_value: String,

        @SerializedName("type")
        val type: Int,

        @SerializedName("origin")
        val origin: Int,

        @SerializedName("price")
        val price: Float,

        @SerializedName("technician_buy_price")
        val technician_buy_price: Float,

        @SerializedName("appointment_part_id")
        val appointment_part_id: Int,

        @SerializedName("is_mandatory")
        val is_mandatory: Boolean,

        @SerializedName("image_url")
        val url: String,
    )
}
