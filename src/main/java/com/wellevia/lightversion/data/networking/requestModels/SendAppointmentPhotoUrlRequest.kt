/*
 * Wraps one image URL, which Gson writes under the key url.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

class SendAppointmentPhotoUrlRequest(
        @field:SerializedName("url") val amazonImageUrl: String
)
