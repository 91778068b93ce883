/*
 * Writes a SimulatePriceViewModel.Group into an Android Parcel and reads it back, wrapping the
 * Group so it can go wherever a Parcelable is required. writeToParcel and CREATOR each start a new
 * IdentityCollection and pass it to the static write and read. Those pass it on to the GroupItem
 * and BinderController wrappers, so an instance met twice in one pass is written in full once and
 * referenced by its key after that. read must consume values in the exact order write emits them:
 * key, title, items, subtotalText, subtotalPrice, deviceTitle, binderController, taxPrice,
 * description.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SimulatePriceViewModel$Group$$Parcelable`(private val group: SimulatePriceViewModel.Group)
    : Parcelable, ParcelWrapper<SimulatePriceViewModel.Group> {

    /**
     * Returns the wrapped Group to callers that unwrap the Parcelable after reading.
     */
    override fun getParcel(): SimulatePriceViewModel.Group {
        return group
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(group, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SimulatePriceViewModel$Group$$Parcelable`> = object : Parcelable.Creator<`SimulatePriceViewModel$Group$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SimulatePriceViewModel$Group$$Parcelable` {
                return `SimulatePriceViewModel$Group$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SimulatePriceViewModel$Group$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * If identity already holds this instance, only its key is written. Otherwise put assigns
         * a new index, which is written first, and the fields follow, read by reflection from the
         * Group.
         */
        @JvmStatic
        fun write(group: SimulatePriceViewModel.Group, parcel: Parcel, flags: Int, identity: IdentityCollection)
        {
            val hashCode = identity.getKey(group)
            if (hashCode != -1) {
                parcel.writeInt(hashCode)
            } else {
                val index = identity.put(group)
                parcel.writeInt(index)
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group::class.java, group, "title"))
                // A null list is marked by -1 in place of the size. Otherwise the size comes
                // first, so two items write 2 and then each item's key and fields.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<SimulatePriceViewModel.Group.GroupItem>>(), SimulatePriceViewModel.Group::class.java, group, "items") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<SimulatePriceViewModel.Group.GroupItem>>(), SimulatePriceViewModel.Group::class.java, group, "items").size)
                    for (childs in InjectionUtil.getField(InjectionUtil.GenericType<List<SimulatePriceViewModel.Group.GroupItem>>(), SimulatePriceViewModel.Group::class.java, group, "items")!!) {
                        `SimulatePriceViewModel$Group$GroupItem$$Parcelable`.write(childs, parcel, flags, identity)
                    }
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group::class.java, group, "subtotalText"))
                // The value is written as a plain double with no null marker, unlike taxPrice
                // below.
                parcel.writeDouble(InjectionUtil.getField(Double::class.java!!, SimulatePriceViewModel.Group::class.java, group, "subtotalPrice") as Double)
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group::class.java, group, "deviceTitle"))
                // The controller is written inline, using its own key from the same identity.
                `SimulatePriceViewModel$Group$BinderController$$Parcelable`.write(InjectionUtil.getField(SimulatePriceViewModel.Group.BinderController::class.java, SimulatePriceViewModel.Group::class.java, group, "binderController"), parcel, flags, identity)
                // A nullable Float is framed by a marker: -1 alone for null, or 1 followed by the
                // value. read tests the marker with < 0.
                if (InjectionUtil.getField(Float::class.javaObjectType, SimulatePriceViewModel.Group::class.java, group, "taxPrice") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(InjectionUtil.getField(Float::class.javaObjectType, SimulatePriceViewModel.Group::class.java, group, "taxPrice") as Float)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group::class.java, group, "description"))
            }
        }

        /**
         * A key already stored in identity returns the earlier instance. A key that is only
         * reserved means this Group is still being built further up the stack, which cannot be
         * resolved because the constructor needs every field, so the read throws.
         */
        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): SimulatePriceViewModel.Group
        {
            var item: SimulatePriceViewModel.Group? = null
            val key = parcel.readInt()
            if (identity.containsKey(key)) {
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    item = identity.get(key) as SimulatePriceViewModel.Group
                }
            } else {
                val itemKey = identity.reserve()
                val title = parcel.readString()
                var itemsListSize = parcel.readInt()
                var items: ArrayList<SimulatePriceViewModel.Group.GroupItem>? = null

                if (itemsListSize < 0) {
                    items = null
                } else {
                    items = ArrayList<SimulatePriceViewModel.Group.GroupItem>(itemsListSize)
                    for (i in 0..itemsListSize - 1) {
                        items.add(`SimulatePriceViewModel$Group$GroupItem$$Parcelable`.read(parcel, identity))
                    }
                }
                val subtotalText = parcel.readString()
                val subtotalPrice = parcel.readDouble()
                val deviceTitle = parcel.readString()
                val binderController = `SimulatePriceViewModel$Group$BinderController$$Parcelable`.read(parcel, identity)
                val taxPrice = if (parcel.readInt() < 0) null else parcel.readFloat()
                val description = parcel.readString()
                // The constructor runs Group's init, which sets binderController.isAlwaysOpen from
                // the item count and replaces the flag just read.
                item = SimulatePriceViewModel.Group(title!!, items!!, subtotalText!!, subtotalPrice, deviceTitle, binderController, taxPrice, description)

                // Storing the Group under both the reserved slot and the written key lets later
                // references by either key resolve to this instance.
                identity.put(itemKey, item)
                identity.put(key, item)
            }
            return item!!
        }
    }
}
