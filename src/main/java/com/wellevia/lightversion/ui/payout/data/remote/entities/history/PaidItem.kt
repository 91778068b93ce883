/*
 * Holds one paid entry of a payout history, filled by Gson from the JSON keys in the annotations;
 * every field has a default, so a key missing from the response keeps that default.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.history

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PaidItem(

    @SerializedName("date")
    val date: Date? = null,

    @SerializedName("is_helper")
    val isHelper: Boolean? = null,

    @SerializedName("total")
    val total: Float? = null,

    @SerializedName("devices")
    val devices: List<String>? = ArrayList<String>(),

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("customer")
    val customer: String? = null
)
