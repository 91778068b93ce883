/*
 * Lets Parceler-based code carry an Appointment through a Parcel, writing each appointment at most
 * once per IdentityCollection. write always puts an identity key first and adds the body only on
 * first sight; read follows the same order. CREATOR starts a fresh collection, so reuse only
 * happens across calls that share one map.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

/**
 * Parceler's wrapper for Appointment. Appointment is Parcelable itself, so after the identity key
 * the wrapper hands the appointment to its own writeToParcel and reads it back with its creator.
 */
class `Appointment$$Parcelable`(private val appointment: Appointment) : Parcelable, ParcelWrapper<Appointment> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(appointment, parcel, flags, IdentityCollection())
    }

    override fun getParcel() = appointment

    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun write(appointment: Appointment, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet written; a known object is written as its key
            // alone.
            val key = identityMap.getKey(appointment)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            // put returns the new key, which is written before the body so read can register the
            // object under it.
            parcel.writeInt(identityMap.put(appointment))
            parcel.writeParcelable(appointment, flags)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Appointment {
            val key = parcel.readInt()
            // A known key means no body follows, so the stored instance is returned and nothing
            // more is read.
            if (identityMap.containsKey(key)) return identityMap.get(key)
            // !! throws if the parcel holds null at this point.
            val appointment = parcel.readParcelable<Appointment>(Appointment::class.java.classLoader)!!
            identityMap.put(key, appointment)
            return appointment
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`Appointment$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `Appointment$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`Appointment$$Parcelable`>(size)
        }
    }
}
