/*
 * Carries an optional id and title with two mutable flags, and implements Parcelable by hand so
 * instances can be passed inside Android Parcels.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable

data class CanNotStartReason(
        val id: String?,
        var isActive: Boolean = false,
        var isNear: Boolean = false,
        val title: String? = null): Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The write order is the wire format: id, isActive, isNear, title, with each boolean
         * stored as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeInt(if (isActive) 1 else 0)
                dest.writeInt(if (isNear) 1 else 0)
                dest.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<CanNotStartReason> {
                /**
                 * Reads fields in exactly the order they were written; any non-zero int becomes
                 * true, and null strings fit the nullable id and title.
                 */
                override fun createFromParcel(parcel: Parcel): CanNotStartReason {
                        return CanNotStartReason(
                                parcel.readString(),
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readString())
                }

                override fun newArray(size: Int): Array<CanNotStartReason?> {
                        return arrayOfNulls(size)
                }
        }

}
