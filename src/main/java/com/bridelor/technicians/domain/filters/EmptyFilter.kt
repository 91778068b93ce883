/*
 * A filter that always reports a value. By default its callback hands back the list unchanged. Its
 * title and callback go through a parcel in that order, and the creator reads them back in the
 * same order.
 */
package com.bridelor.technicians.domain.filters

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class EmptyFilter<T>(
    override val title: String? = null,
    override val filterCallback: ((filterableList: List<T>, filter: EmptyFilter<T>) -> (List<T>))? = { list, _ -> list }
) : Filter<T, EmptyFilter<T>>() {
    override val hasValue: Boolean
        get() = true

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeSerializable(filterCallback as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<EmptyFilter<*>> {
        override fun createFromParcel(source: Parcel): EmptyFilter<*> = EmptyFilter<Any>(
            source.readString(),
            filterCallback = source.readSerializable() as ((filterableList: List<Any>, filter: EmptyFilter<Any>) -> List<Any>)?
        )

        override fun newArray(size: Int): Array<EmptyFilter<out Any>?> = arrayOfNulls(size)
    }
}
