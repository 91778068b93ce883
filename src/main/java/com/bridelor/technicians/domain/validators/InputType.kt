/*
 * Enum of input kinds that crosses Android Parcels by writing its constant name and reading it
 * back through valueOf.
 */
package com.bridelor.technicians.domain.validators

import android.os.Parcel
import android.os.Parcelable

enum class InputType : Parcelable {
    MODEL_NUMBER,
    SERIAL_NUMBER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<InputType> {
        override fun createFromParcel(parcel: Parcel): InputType {
            // valueOf throws on a name that no longer matches a constant, so renaming constants
            // breaks parcels written earlier.
            return InputType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InputType?> {
            return arrayOfNulls(size)
        }
    }
}
