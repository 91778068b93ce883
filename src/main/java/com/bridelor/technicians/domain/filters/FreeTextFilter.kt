/*
 * A filter driven by a text query. It has a value only when the query holds a non-blank character,
 * so "  " or null counts as empty. clear resets the query to null. The parcel carries title, query
 * and callback in that order, and createFromParcel reads the two strings back positionally, so the
 * write order must stay the same.
 */
package com.bridelor.technicians.domain.filters

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class FreeTextFilter<T>(
    override val title: String? = null,
    var query: String? = null,
    override val filterCallback: ((filterableItems: List<T>, filter: FreeTextFilter<T>) -> (List<T>))? = null
) : Filter<T, FreeTextFilter<T>>() {

    override val hasValue: Boolean
        get() = !query.isNullOrBlank()

    override fun clear() {
        query = null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(query)
        writeSerializable(filterCallback as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<FreeTextFilter<*>> {
        override fun createFromParcel(source: Parcel): FreeTextFilter<*> = FreeTextFilter<Any>(
            source.readString(),
            source.readString(),
            filterCallback = source.readSerializable() as ((filterableItems: List<Any>, filter: FreeTextFilter<Any>) -> List<Any>)?
        )

        override fun newArray(size: Int): Array<FreeTextFilter<out Any>?> = arrayOfNulls(size)
    }
}
