/*
 * Holds a part's SKU, name, panel colour, hex colour and family, all nullable, so it can be passed
 * between Android components as a Parcelable.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
@Parcelize
data class Part @ParcelConstructor constructor(
        val sku: String?,
        val name: String?,
        val panelColor: String?,
        val panelHexColor: String?,
        val family: String?
) : Parcelable {
    companion object
}
