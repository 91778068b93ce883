/*
 * Carries a polygon as a list of Location points plus optional inner Area holes, and flattens it
 * into an Android Parcel by hand. writeToParcel emits counts and markers that CREATOR reads back
 * in the same order, recursing into each hole.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class Area @ParcelConstructor constructor(
        var coordinates: List<Location>,
        var holes: List<Area>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Area> = object : Parcelable.Creator<Area> {
            override fun createFromParcel(source: android.os.Parcel): Area = source.run {
                Area(
                        (0 until readInt()).map { Location.CREATOR.createFromParcel(this) },
                        // A zero flag marks missing holes; otherwise the size and the holes follow
                        if (readInt() == 0) null else (0 until readInt()).map { Area.CREATOR.createFromParcel(this) })
            }

            override fun newArray(size: Int): Array<Area?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Example: an area with two points and no holes writes 2, then both locations, then 0. The
     * reader consumes exactly this sequence, so the write order and the read order must change
     * together.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int): Unit = with(dest) {
        writeInt(coordinates.size)
        coordinates.forEach { it.writeToParcel(this, flags) }
        if (holes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(holes!!.size)
            holes!!.forEach { it.writeToParcel(this, flags) }
        }
    }
}
