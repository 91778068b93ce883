/*
 * Holds a payout's id, optional parking and parts amounts and parking receipt URL, and can be
 * passed between Android components as a Parcelable.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
@Parcelize
data class Payout @ParcelConstructor constructor(
        val id: Int,
        val parkingAmount: Float?,
        val parkingReceiptUrl: String?,
        val partsAmount: Float?
) : Parcelable {
    companion object
}
