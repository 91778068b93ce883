/*
 * Groups purchased parts under an optional appointment id; each Part holds sku, uuid, receipt URL,
 * price and image URL, and carries Parceler annotations so its wrapper can move it through
 * parcels.
 */
package com.wellevia.lightversion.data.networking.requestModels

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

class SendPurchasedPartsRequest(
        @field:SerializedName("appointment_id") val appointmentId: Int?
){

    /**
     * Starts empty and is mutable, so parts are added after construction rather than passed in.
     */
    var parts: MutableList<Part> = mutableListOf()

    @Parcel
    class Part @ParcelConstructor constructor (
            @field:SerializedName("sku") val sku: String?,
            @field:SerializedName("uuid") val uuid: String?,
            @field:SerializedName("receipt_url") val receiptUrl: String?,
            @field:SerializedName("price") val price: Float?,
            @field:SerializedName("image_url") val imageUrl: String?
    )
}
