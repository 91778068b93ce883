/*
 * Gson-mapped reply to adding or updating a part; both fields nullable.
 */
package com.wellevia.lightversion.data.networking.responseModels.localParts

import com.google.gson.annotations.SerializedName

data class AddLocalPartResponse(

    val status: String?,

    @SerializedName("id")
    val id: Int?,
)
