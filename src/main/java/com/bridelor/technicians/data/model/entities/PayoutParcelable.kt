/*
 * Wraps a Payout for an Android Parcel, using an identity-tracked write and read pair. Each
 * top-level writeToParcel or createFromParcel starts a fresh IdentityCollection. Within it, an
 * instance is written in full once and afterwards only as its id. The layout is: the identity id,
 * the payout id, a marker and float for parkingAmount, the receipt URL string, then a marker and
 * float for partsAmount. read must consume exactly this sequence.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Payout$$Parcelable`(private val payout: Payout) : Parcelable, ParcelWrapper<Payout> {
    override fun getParcel(): Payout {
        return payout
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(payout, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("JAVA_CLASS_ON_COMPANION")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Payout$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Payout$$Parcelable` {
                return `Payout$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Payout$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(payout: Payout, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this instance has not been written in this map yet; a known instance is
            // emitted as its id alone.
            var itemId = identityMap.getKey(payout)
            if (itemId != -1) {
                parcel.writeInt(itemId)
                return
            }
            itemId = identityMap.put(payout)
            parcel.writeInt(itemId)
            // id is a non-null Int, so it is written directly, with no presence marker.
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Payout::class.java, payout, "id") as Int)
            // Nullable floats get a marker: -1 for null, or 1 followed by the float, so a null
            // amount takes four bytes and a present one takes eight.
            if (InjectionUtil.getField(Float::class.javaObjectType, Payout::class.java, payout, "parkingAmount") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(InjectionUtil.getField(Float::class.javaObjectType, Payout::class.java, payout, "parkingAmount") as Float)
            }
            // Strings need no marker because writeString records null itself.
            parcel.writeString(InjectionUtil.getField(String::class.java, Payout::class.java, payout, "parkingReceiptUrl"))
            if (InjectionUtil.getField(Float::class.javaObjectType, Payout::class.java, payout, "partsAmount") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(InjectionUtil.getField(Float::class.javaObjectType, Payout::class.java, payout, "partsAmount") as Float)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Payout {
            val __id = parcel.readInt()
            if (identityMap.containsKey(__id)) {
                // A reserved id means that Payout is still being built further up the stack, so
                // deserialisation stops rather than returning an unfinished object.
                if (identityMap.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(__id) as Payout
            }
            // The slot is reserved before any field is read, which is what makes the loop check
            // above possible.
            val __reservation = identityMap.reserve()
            val id = parcel.readInt()
            // Any negative marker means null; for example, reading -1 skips the float, while
            // reading 1 then 2.5f gives 2.5.
            val parkingAmount = if (parcel.readInt() < 0) null else parcel.readFloat()
            val parkingReceiptUrl = parcel.readString()
            val partsAmount = if (parcel.readInt() < 0) null else parcel.readFloat()
            val payout = Payout(id, parkingAmount, parkingReceiptUrl, partsAmount)

            // Filling both the reservation and the id lets later reads of this id return this same
            // instance.
            identityMap.put(__reservation, payout)
            identityMap.put(__id, payout)
            return payout
        }
    }
}
