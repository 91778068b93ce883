/*
 * Carries an optional image URL and an optional float amount, the amount under key part.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

class SendPartsUrlRequest(
        @field:SerializedName("url") val amazonImageUrl: String?,
        @field:SerializedName("part") val amount: Float?
)
