/*
 * Converts an AppointmentNote to and from an Android Parcel as an integer identity key followed by
 * its five fields in a fixed order: id, note, date, senderName, senderId. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read, so
 * those two must keep the same field order and types. Fields are fetched by name strings through
 * InjectionUtil, so these strings must match the property names.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper for [AppointmentNote]. Notes already written to the parcel are
 * referenced by their identity key instead of being written again.
 */
class `AppointmentNote$$Parcelable`(private var appointmentNote: AppointmentNote) : Parcelable, ParcelWrapper<AppointmentNote> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(appointmentNote, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): AppointmentNote = appointmentNote

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`AppointmentNote$$Parcelable`> = object : Parcelable.Creator<`AppointmentNote$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `AppointmentNote$$Parcelable` {
                // A new IdentityCollection per call means shared references are only resolved
                // within one read call tree.
                return `AppointmentNote$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`AppointmentNote$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(appointmentNote: AppointmentNote, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for a note not yet in this collection. Otherwise only the key is
            // written, and read resolves it to the same instance.
            val nextId = identityMap.getKey(appointmentNote)
            if (nextId != -1) {
                parcel.writeInt(nextId)
            } else {
                // put registers the note and returns its new key. The key is written ahead of the
                // fields so read can store the rebuilt note under it.
                parcel.writeInt(identityMap.put(appointmentNote))

                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, AppointmentNote::class.java, appointmentNote, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, AppointmentNote::class.java, appointmentNote, "note"))
                // Calendar goes in as a Serializable, which is why read casts readSerializable
                // back to Calendar.
                parcel.writeSerializable(InjectionUtil.getField(Calendar::class.java, AppointmentNote::class.java, appointmentNote, "date"))
                parcel.writeString(InjectionUtil.getField(String::class.java, AppointmentNote::class.java, appointmentNote, "senderName"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, AppointmentNote::class.java, appointmentNote, "senderId"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): AppointmentNote {
            val id = parcel.readInt()
            // A known key either points to a finished note, which is returned as the same
            // instance, or to a reserved slot whose note is still being built.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as AppointmentNote
                }
            } else {
                // The slot is reserved before the fields are read, so a reference back to this
                // note during construction is caught as reserved.
                val reservation = identityMap.reserve()
                val noteId = parcel.readInt()
                // The non-null assertions match the non-null note and senderName properties; a
                // null string in the parcel throws here.
                val note = parcel.readString()!!
                val date = parcel.readSerializable() as Calendar
                val senderName = parcel.readString()!!
                val senderId = parcel.readInt()
                val appointmentNote = AppointmentNote(noteId, note, date, senderName, senderId)
                // The finished note fills the reservation and is also stored under the key read
                // from the parcel, so later references to that key return this instance.
                identityMap.put(reservation, appointmentNote)
                identityMap.put(id, appointmentNote)
                return appointmentNote
            }
        }
    }
}
