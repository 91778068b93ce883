/*
 * Serializes an Area through Parceler's wrapper contract, using an IdentityCollection to track
 * instances so that an object met twice is written once and later referred to by its id. write and
 * read must visit the same items in the same order: the id, the coordinates count or -1, each
 * location, the holes count or -1, then each hole. Fields are reached by their string names
 * through InjectionUtil, so those names must match the Area properties. Each writeToParcel and
 * createFromParcel starts with a fresh IdentityCollection, so ids only span one top-level call.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Area$$Parcelable`(private val area: Area) : Parcelable, ParcelWrapper<Area> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Area$$Parcelable`> = object : Parcelable.Creator<`Area$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `Area$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`Area$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: Area, parcel: Parcel, parcelFlags: Int, identity: IdentityCollection) {
            // getKey yields -1 for an object not yet seen. Otherwise only the known id is written,
            // and the reader resolves it from its own collection, so a repeated instance is not
            // serialized again.
            val id = identity.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
                return
            } else {
                // put assigns a new id, which is written ahead of the fields and matched on read.
                parcel.writeInt(identity.put(`object`))
            }
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<Location?>?>(), Area::class.java,
                            `object`, "coordinates") == null) {
                // -1 marks a null list, which is distinct from an empty list, since an empty list
                // writes size 0.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(InjectionUtil.GenericType<List<Location?>?>(),
                        Area::class.java,
                        `object`, "coordinates") as List<Any>).size)
                val coordinates =
                        InjectionUtil.getField(InjectionUtil.GenericType<List<Location?>?>(), Area::class.java,
                                `object`, "coordinates") as List<Location?>
                for (location in coordinates) {
                    // Each point goes through writeParcelable, which records its class as well, so
                    // the reader must supply a class loader.
                    parcel.writeParcelable(location, parcelFlags)
                }

            }
            if (InjectionUtil.getField(InjectionUtil.GenericType<List<Area?>?>(), Area::class.java, `object`,
                            "holes") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt((InjectionUtil.getField(InjectionUtil.GenericType<List<Area?>?>(),
                        Area::class.java, `object`, "holes") as List<Any>).size)
                val holes = InjectionUtil.getField(InjectionUtil.GenericType<List<Area?>?>(), Area::class.java,
                        `object`, "holes") as List<Area?>
                for (hole in holes) {
                    parcel.writeParcelable(hole, parcelFlags)
                }

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Area {
            val id = parcel.readInt()
            // An id already in the collection means this Area was read earlier in the same stream.
            // A reserved id means it is still being built further up the call chain, and that
            // cannot be resolved, because the constructor needs all values first.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(id) as Area
                }
            }
            // The reservation holds a slot for this Area while its lists are read. It is filled
            // only once the Area is constructed.
            val reservation = identity.reserve()
            val coordinatesSize = parcel.readInt()
            val coordinates: MutableList<Location?>? =
                    if (coordinatesSize < 0) {
                        null
                    } else {
                        val mCoordinates = ArrayList<Location?>(coordinatesSize)
                        for (i in 0 until coordinatesSize) {
                            mCoordinates.add(parcel.readParcelable<Location>(`Area$$Parcelable`::class.java.classLoader))
                        }
                        mCoordinates
                    }
            val holesSize = parcel.readInt()
            val holes: MutableList<Area?>? =
                    if (holesSize < 0) {
                        null
                    } else {
                        val mHoles = ArrayList<Area?>(holesSize)
                        for (i in 0 until holesSize) {
                            mHoles.add(parcel.readParcelable<Area>(`Area$$Parcelable`::class.java.classLoader))
                        }
                        mHoles
                    }
            // The Area is registered under both the reservation and the id read at the top, so a
            // later lookup by either key finds this instance.
            @Suppress("UNCHECKED_CAST")
            val _area = Area(coordinates!! as List<Location>, holes as List<Area>?)
            identity.put(reservation, _area)
            identity.put(id, _area)
            return _area
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(area, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): Area = area
}
