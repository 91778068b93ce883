/*
 * Holds a compact appointment record decoded by Gson; annotated properties read snake_case JSON
 * keys, while the rest must match their Kotlin names exactly.
 */
package com.wellevia.lightversion.data.networking.responseModels

import com.google.gson.annotations.SerializedName

data class AppointmentModelCompact(
    var id: Int,
    var address: String,
    var customerAddress: String,
    var date: String,
    var status: String,
    @SerializedName("customer_device")
    var customerDevice: String,
    @SerializedName("start_time")
    var startTime: String,
    @SerializedName("appointment_funnel_id")
    var funnelId: Int,
    @SerializedName("device_family_category")
    var deviceFamilyCategory: Int
)
