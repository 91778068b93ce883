/*
 * A filter over a fixed list of option labels with a mutable selected subset. It reports a value
 * once any option is selected. Nothing here limits selectedOptions to one entry when
 * multipleSelection is false. The expanded flag is kept alongside and travels through the parcel
 * with the rest.
 */
package com.bridelor.technicians.domain.filters

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class OptionsFilter<T>(
    override val title: String? = null,
    val options: List<String>,
    val multipleSelection: Boolean = false,
    var selectedOptions: MutableList<String> = mutableListOf(),
    var expanded: Boolean = false,
    override var filterCallback: ((filterableItems: List<T>, filter: OptionsFilter<T>) -> List<T>)? = null
) : Filter<T, OptionsFilter<T>>(){

    override val hasValue: Boolean
        get() = selectedOptions.isNotEmpty()

    /**
     * Empties the existing list in place, so every holder of the same list sees it cleared.
     */
    override fun clear() {
        selectedOptions.clear()
    }

    override fun describeContents(): Int = 0


    /**
     * Six fields are written in a fixed order, with booleans as 1 or 0 ints; createFromParcel must
     * read them in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeStringList(options)
        writeInt(if (multipleSelection) 1 else 0)
        writeStringList(selectedOptions)
        writeInt(if (expanded) 1 else 0)
        writeSerializable(filterCallback as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<OptionsFilter<*>> {
        /**
         * Any nonzero int reads back as true. The second string list becomes the new
         * selectedOptions list.
         */
        override fun createFromParcel(source: Parcel): OptionsFilter<*> = OptionsFilter<Any?>(
            source.readString(),
            (source.createStringArrayList() as List<String>),
            source.readInt() != 0,
            source.createStringArrayList() as MutableList<String>,
            source.readInt() != 0,
            source.readSerializable() as ((filterableItems: List<Any?>, filter: OptionsFilter<Any?>) -> List<Any?>)?
        )

        override fun newArray(size: Int): Array<OptionsFilter<out Any?>?> = arrayOfNulls(size)
    }
}
