/*
 * Carries an optional status and a nullable list of parts, each with a name and a sku.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.SerializedName

data class GetPartsListResponse(
    val status: String?,
    val parts: List<Part>?
) {
    data class Part(
        @SerializedName("part_name") val partName: String,
        val sku: String
    )
}
