package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * A point in degrees. Both fields are written by hand in writeToParcel and read back by CREATOR in
 * the same order.
 */
@Parcel
data class Location @ParcelConstructor constructor(
        var latitude: Double,
        var longitude: Double) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: android.os.Parcel): Location =
                    Location(source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }
}
