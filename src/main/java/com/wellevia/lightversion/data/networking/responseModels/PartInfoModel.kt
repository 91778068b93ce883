/*
 * Identifies one part by sku, uuid and po, with its details held apart in an optional field.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PartInfoModel(
    @SerializedName("sku") @Expose val sku:String,
    @SerializedName("uuid") @Expose val uuid:String,
    @SerializedName("po") @Expose val po:String,
    val partData:PartData? = null
)
