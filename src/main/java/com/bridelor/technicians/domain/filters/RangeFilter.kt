/*
 * Holds a text range filter with an optional min and max, their labels and placeholders, and an
 * optional callback that narrows a list using the filter's current bounds. It also saves itself to
 * and restores itself from a Parcel. writeToParcel and CREATOR must keep the same field order, or
 * every later value is read into the wrong property.
 */
package com.bridelor.technicians.domain.filters

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class RangeFilter<T>(
    override val title: String? = null,
    var min: String? = null,
    var max: String? = null,
    var minTitle: String? = null,
    var minPlaceholder: String? = null,
    var maxTitle: String? = null,
    var maxPlaceholder: String? = null,
    val inputType: Int? = null,
    override val filterCallback: ((List<T>, RangeFilter<T>) -> List<T>)? = null
) : Filter<T, RangeFilter<T>>(), Parcelable {

    /**
     * Resets only the bounds; titles, placeholders, inputType and the callback are kept.
     */
    override fun clear() {
        min = null
        max = null
    }

    /**
     * True when either bound holds non-whitespace text: min "5" with max "" gives true, while both
     * null or blank gives false.
     */
    override val hasValue: Boolean
        get() = min.isNullOrBlank().not() || max.isNullOrBlank().not()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(min)
        dest.writeString(max)
        dest.writeString(minTitle)
        dest.writeString(minPlaceholder)
        dest.writeString(maxTitle)
        dest.writeString(maxPlaceholder)
        // Presence flag followed by the value when inputType is set
        if (inputType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inputType)
        }
        // The callback must be Serializable for this cast to succeed; a null callback is written
        // as null.
        dest.writeSerializable(filterCallback as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<RangeFilter<*>> {
        override fun createFromParcel(parcel: Parcel): RangeFilter<*> {
            // Arguments follow the constructor order. The type argument becomes Any because the
            // parcel carries no type information.
            return RangeFilter<Any>(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as ((List<Any>, RangeFilter<Any>) -> List<Any>)?
            )
        }

        override fun newArray(size: Int): Array<RangeFilter<*>?> {
            return arrayOfNulls(size)
        }
    }

}
