/*
 * Moves OptionModel through an Android Parcel for Parceler. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which share it for one pass
 * so that a model met twice is stored once and restored as one instance. read must consume values
 * in exactly the order write emits them: identity key, title, icon flag and value, id, badge flag
 * and value.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `OptionModel$$Parcelable` (optionModel: OptionModel?) : Parcelable, ParcelWrapper<OptionModel>{
    private val optionModel: OptionModel? = optionModel

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(arg0: Parcel, arg1: Int) {
        write(optionModel, arg0, arg1, IdentityCollection())
    }

    override fun getParcel(): OptionModel? {
        return optionModel
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`OptionModel$$Parcelable`> = object : Parcelable.Creator<`OptionModel$$Parcelable`> {
            override fun createFromParcel(arg0: Parcel): `OptionModel$$Parcelable` {
                return `OptionModel$$Parcelable`( read(arg0, IdentityCollection()) )
            }

            override fun newArray(arg0: Int): Array<`OptionModel$$Parcelable`?> {
                return arrayOfNulls(arg0)
            }
        }
        @JvmStatic
        fun write(`object`: OptionModel?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val optionModel = `object`

            // getKey gives -1 for a model not yet written in this pass; any other key was assigned
            // earlier, and writing just that key lets read hand back the instance it already
            // built.
            val identity = identityCollection.getKey(optionModel)
            if (identity != -1) {
                // optionModel was already added to parcel. Add the same key again
                parcel.writeInt(identity)
                return
            }
            // optionModel was not added to parcel yet. Add it now to prevent writing the same object twice
            parcel.writeInt( identityCollection.put(optionModel) )

            // write properties to parcel
            parcel.writeString(InjectionUtil.getField(String::class.java, OptionModel::class.java, optionModel, "optionTitle"))
            // A nullable int is written as a flag then the value: null writes only -1, and a value
            // writes 1 then the value. Example: icon null and badge 3 write -1, then later 1 and
            // 3.
            if (InjectionUtil.getField(Int::class.javaObjectType, OptionModel::class.java, optionModel, "optionIconResId") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, OptionModel::class.java, optionModel, "optionIconResId") as Int)
            }
            parcel.writeInt(InjectionUtil.getField(Int::class.java, OptionModel::class.java, optionModel, "id"))
            if (InjectionUtil.getField(Int::class.javaObjectType, OptionModel::class.java, optionModel, "badgeValue") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, OptionModel::class.java, optionModel, "badgeValue") as Int)
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): OptionModel? {
            val key = parcel.readInt()
            // A known key was already read in this pass; if its slot is still only reserved, the
            // reference leads back into a model still being built, so reading stops.
            if (identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as OptionModel?
            }
            val reservation = identityCollection.reserve()

            // read properties from parcel
            val optionTitle = parcel.readString()!!
            // Any negative flag reads as null without consuming a value; otherwise the next int is
            // the value.
            val optionIconResId = if ( parcel.readInt() < 0 ) null else parcel.readInt()
            val id = parcel.readInt()
            val badgeValue = if ( parcel.readInt() < 0 ) null else parcel.readInt()
            val optionModel = OptionModel(
                optionTitle = optionTitle,
                optionIconResId = optionIconResId,
                id = id,
                badgeValue = badgeValue
            )

            // Mapping both the reservation and the parcel key to the model lets later repeats of
            // that key return this instance.
            identityCollection.put(reservation, optionModel)
            identityCollection.put(key, optionModel)
            return optionModel
        }


    }
}
