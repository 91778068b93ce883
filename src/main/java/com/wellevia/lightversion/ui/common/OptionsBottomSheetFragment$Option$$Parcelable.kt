package com.wellevia.lightversion.ui.common

import android.os.Parcel
import android.os.Parcelable
import com.wellevia.lightversion.ui.common.OptionsBottomSheetFragment.Option
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for Option; the field order in write must match the constructor argument
 * order in read.
 */
class `OptionsBottomSheetFragment$Option$$Parcelable`(
    private val option: Option
) : Parcelable, ParcelWrapper<Option> {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        write(option, out, flags, IdentityCollection())
    }

    override fun getParcel() = option

    companion object {
        /**
         * a [Parcelable.Creator] for this wrapper
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`OptionsBottomSheetFragment$Option$$Parcelable`> = object : Parcelable.Creator<`OptionsBottomSheetFragment$Option$$Parcelable`> {
            override fun createFromParcel(parcel: android.os.Parcel): `OptionsBottomSheetFragment$Option$$Parcelable` {
                return `OptionsBottomSheetFragment$Option$$Parcelable`(`OptionsBottomSheetFragment$Option$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`OptionsBottomSheetFragment$Option$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes an [Option] into the [Parcel]
         * @param option the object that gets written
         * @param parcel the Parcel that receives the data
         * @param flags the flags passed while writing the [Parcelable]
         * @param identityMap the [IdentityCollection] that gets used for serializing
         */
        @JvmStatic
        fun write(option: Option, parcel: android.os.Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey returns -1 for an unseen object; a seen one is written as its id alone, so a
            // shared instance is written once.
            val existingId = identityMap.getKey(option)
            var assignedId = existingId
            if (assignedId != -1) {
                parcel.writeInt(assignedId)
            } else {
                assignedId = identityMap.put(option)
                parcel.writeInt(assignedId)
                // Fields are read by name, so renaming a property breaks this at runtime.
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.java, Option::class.java, option, "id"))
                parcel.writeString(InjectionUtil.getField<String>(String::class.java, Option::class.java, option, "title"))
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.java, Option::class.java, option, "iconRes"))
                parcel.writeString(InjectionUtil.getField<String>(String::class.java, Option::class.java, option, "correspondingState"))
            }
        }

        /**
         * Reads an [Option] from the [Parcel]
         * @param parcel the Parcel that holds the serialized data
         * @param identityMap the [IdentityCollection] that gets used for deserializing
         * @return the object that was serialized
         */
        @JvmStatic
        fun read(parcel: android.os.Parcel, identityMap: IdentityCollection): Option {
            val assignedId = parcel.readInt()
            // A known id returns the instance already built instead of reading fields again.
            if (identityMap.containsKey(assignedId)) {
                // A reserved id means the object is still under construction and refers to itself,
                // which constructor creation cannot resolve.
                if (identityMap.isReserved(assignedId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(assignedId) as Option
            }
            // The slot is reserved before reading fields so nested reads can detect this object as
            // unfinished.
            val reservation = identityMap.reserve()
            val obj = Option(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
            // Fills the reservation and registers the parcel id, so later references resolve to
            // this same instance.
            identityMap.put(reservation, obj)
            identityMap.put(assignedId, obj)
            return obj
        }
    }
}
