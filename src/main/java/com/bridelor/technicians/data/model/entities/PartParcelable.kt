/*
 * Wraps a Part so it can travel through an Android Parcel, with a companion write and read pair
 * that fixes the layout on the wire. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to write or read. That collection records every instance under an
 * integer id, so a Part met twice is written in full once and afterwards only as its id. Fields go
 * out and come back in one fixed order: the identity id, then sku, name, panelColor, panelHexColor
 * and family.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Part$$Parcelable`(private val part: Part) : Parcelable, ParcelWrapper<Part> {
    override fun getParcel(): Part {
        return part
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A new identity map for each top-level write means shared instances are tracked only
        // within this one call.
        write(part, parcel, i, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("JAVA_CLASS_ON_COMPANION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Part$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Part$$Parcelable` {
                return `Part$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Part$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(part: Part, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; a known instance is written as its
            // id alone, and read returns the earlier object for it.
            var itemId = identityMap.getKey(part)
            if (itemId != -1) {
                parcel.writeInt(itemId)
                return
            }
            // The id goes out before the fields so read can look it up before reading anything
            // else.
            itemId = identityMap.put(part)
            parcel.writeInt(itemId)
            // Values are fetched by field name, so renaming a Part property requires changing
            // these strings too.
            parcel.writeString(InjectionUtil.getField(String::class.java, Part::class.java, part, "sku"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Part::class.java, part, "name"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Part::class.java, part, "panelColor"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Part::class.java, part, "panelHexColor"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Part::class.java, part, "family"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Part {
            val __id = parcel.readInt()
            if (identityMap.containsKey(__id)) {
                // A reserved id means that Part is still being built further up the stack, so
                // returning it would hand back an unfinished object.
                if (identityMap.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(__id) as Part
            }
            // Reserving a slot before reading the fields is what lets a nested read of the same id
            // detect the loop above.
            val __reservation = identityMap.reserve()
            // Reads must follow the write order exactly; a null written by writeString comes back
            // as null here.
            val sku = parcel.readString()
            val name = parcel.readString()
            val panelColor = parcel.readString()
            val panelHexColor = parcel.readString()
            val family = parcel.readString()
            val part = Part(sku, name, panelColor, panelHexColor, family)

            // Both the reservation slot and the id are filled, so later reads of this id return
            // this same instance.
            identityMap.put(__reservation, part)
            identityMap.put(__id, part)
            return part
        }
    }
}
