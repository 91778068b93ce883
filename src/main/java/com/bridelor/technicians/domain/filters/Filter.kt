/*
 * Base for the filters: T is the list element type and P is the concrete filter type passed back
 * to the callback. Properties default to null and clear does nothing. Its parcel holds only a
 * single int, which the creator reads and discards before returning a bare Filter.
 */
package com.bridelor.technicians.domain.filters

import android.os.Parcel
import android.os.Parcelable

open class Filter<T, P> : Parcelable {
    open val title: String? = null

    open val hasValue: Boolean? = null

    open val filterCallback: ((filterableElements: List<T>, filter: P) -> List<T>)? = null

    open fun clear(){}

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<Filter<*, *>> {
        override fun createFromParcel(source: Parcel): Filter<*, *> {
            source.readInt()
            return Filter<Any, Any>()
        }

        override fun newArray(size: Int): Array<Filter<*, *>?> = arrayOfNulls(size)
    }
}
