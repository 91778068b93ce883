/*
 * Lets a SendPurchasedPartsRequest.Part travel through an Android Parcel. writeToParcel and
 * CREATOR hand off to the static write and read, which share an IdentityCollection. The first time
 * an instance is met it gets an id and its fields are written; any later meeting writes only that
 * id. Read reverses this by rebuilding the Part from fields in the same order, then caching it
 * under its id so repeated ids resolve to one object.
 */
package com.wellevia.lightversion.data.networking.requestModels

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SendPurchasedPartsRequest$Part$$Parcelable`(private val part: SendPurchasedPartsRequest.Part?) : Parcelable, ParcelWrapper<SendPurchasedPartsRequest.Part> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(part, dest, flags, IdentityCollection())
    }

    override fun getParcel(): SendPurchasedPartsRequest.Part? {
        return part
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SendPurchasedPartsRequest$Part$$Parcelable`> = object : Parcelable.Creator<`SendPurchasedPartsRequest$Part$$Parcelable`> {


            override fun createFromParcel(value: Parcel): `SendPurchasedPartsRequest$Part$$Parcelable` {
                return `SendPurchasedPartsRequest$Part$$Parcelable`(read(value, IdentityCollection()))
            }


            override fun newArray(size: Int): Array<`SendPurchasedPartsRequest$Part$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(part: SendPurchasedPartsRequest.Part?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key of -1 sends the instance down the branch that writes its fields.
            val identityKey = identity.getKey(part)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // Field order here must match the constructor argument order in read: sku, uuid,
                // receiptUrl, price, imageUrl.
                parcel.writeInt(identity.put(part))
                // Fields are fetched by name, so renaming a Part property breaks this lookup.
                parcel.writeString(InjectionUtil.getField(String::class.java, SendPurchasedPartsRequest.Part::class.java, part, "sku"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SendPurchasedPartsRequest.Part::class.java, part, "uuid"))
                parcel.writeString(InjectionUtil.getField(String::class.java, SendPurchasedPartsRequest.Part::class.java, part, "receiptUrl"))
                // Nullable price gets a flag first: -1 for null, or 1 then the value, e.g. 4.5
                // writes 1 then 4.5.
                if (null == InjectionUtil.getField(Float::class.javaObjectType, SendPurchasedPartsRequest.Part::class.java, part, "price")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(InjectionUtil.getField(Float::class.javaObjectType, SendPurchasedPartsRequest.Part::class.java, part, "price")!!.toFloat())
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, SendPurchasedPartsRequest.Part::class.java, part, "imageUrl"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): SendPurchasedPartsRequest.Part? {
            val partID = parcel.readInt()
            return if (identity.containsKey(partID)) {
                // A reserved id means that Part is still being built, so this is a reference
                // cycle.
                if (identity.isReserved(partID)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                identity.get(partID) as SendPurchasedPartsRequest.Part?

            } else {
                // Reserving before reading fields lets a nested reference to this same object be
                // caught as reserved.
                val key = identity.reserve()
                val value = SendPurchasedPartsRequest.Part(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() < 0) {
                            null
                        } else {
                            parcel.readFloat()
                        },
                        parcel.readString()
                )
                // Mapping both keys to the finished Part makes later reads of partID return this
                // same instance.
                identity.put(key, value)
                identity.put(partID, value)

                value
            }
        }
    }

}
