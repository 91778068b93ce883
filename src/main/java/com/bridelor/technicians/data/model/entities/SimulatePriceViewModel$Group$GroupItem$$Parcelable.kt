/*
 * Writes a Group.GroupItem, one priced line of a group, to and from a Parcel. The Group wrapper
 * calls write and read once per list element with its shared IdentityCollection, while CREATOR and
 * writeToParcel start a new collection for a standalone item. Fields go out as key, text, value,
 * customerDeviceId, baseTypeId, deviceName, type, pricePostfix, hourlyPrice, totalPrice,
 * description. read consumes them in that order and then calls the @ParcelConstructor.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SimulatePriceViewModel$Group$GroupItem$$Parcelable`(private val groupItem: SimulatePriceViewModel.Group.GroupItem)
    : Parcelable, ParcelWrapper<SimulatePriceViewModel.Group.GroupItem> {

    /**
     * Returns the wrapped item to callers that unwrap the Parcelable.
     */
    override fun getParcel(): SimulatePriceViewModel.Group.GroupItem {
        return groupItem
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(groupItem, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SimulatePriceViewModel$Group$GroupItem$$Parcelable`> = object : Parcelable.Creator<`SimulatePriceViewModel$Group$GroupItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SimulatePriceViewModel$Group$GroupItem$$Parcelable` {
                return `SimulatePriceViewModel$Group$GroupItem$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SimulatePriceViewModel$Group$GroupItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * If identity has already seen this item, only its key is written, so an item listed twice
         * in one group becomes one full entry plus one key.
         */
        @JvmStatic
        fun write(groupItem: SimulatePriceViewModel.Group.GroupItem, parcel: Parcel, flags: Int, identity: IdentityCollection)
        {
            val hashCode = identity.getKey(groupItem)
            if (hashCode != -1) {
                parcel.writeInt(hashCode)
            } else {
                val index = identity.put(groupItem)
                parcel.writeInt(index)
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "text"))
                // value and customerDeviceId are non-null primitives and carry no null marker.
                parcel.writeDouble(InjectionUtil.getField(Double::class.java!!, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "value") as Double)
                parcel.writeInt(InjectionUtil.getField(Int::class.java!!, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "customerDeviceId") as Int)
                // Each nullable number is framed by a marker int: -1 for null, or 1 followed by
                // the value.
                if (InjectionUtil.getField(Int::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "baseTypeId") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "baseTypeId") as Int)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "deviceName"))
                // The enum is written as its constant name, or as a null string when the value is
                // missing.
                parcel.writeString((InjectionUtil.getField(SimulatePriceViewModel.Group.GroupItem.ItemType::class.java, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "type") as SimulatePriceViewModel.Group.GroupItem.ItemType?)?.name)
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "pricePostfix"))
                if (InjectionUtil.getField(Double::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "hourlyPrice") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "hourlyPrice") as Double)
                }
                // GroupItem's init fills totalPrice from value, so null reaches this branch only
                // if totalPrice was reassigned after construction.
                if (InjectionUtil.getField(Double::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "totalPrice") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "totalPrice") as Double)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, SimulatePriceViewModel.Group.GroupItem::class.java, groupItem, "description"))
            }
        }

        /**
         * A reserved key means the item is still being built further up the stack, so the read
         * throws. A stored key returns the earlier instance.
         */
        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): SimulatePriceViewModel.Group.GroupItem
        {
            var item: SimulatePriceViewModel.Group.GroupItem? = null
            val key = parcel.readInt()
            if (identity.containsKey(key)) {
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    item = identity.get(key) as SimulatePriceViewModel.Group.GroupItem
                }
            } else {
                val itemKey = identity.reserve()
                val text = parcel.readString()
                val value = parcel.readDouble()
                val customerDeviceId = parcel.readInt()
                // The marker is read first, and the id is read as a second int only when the
                // marker is not negative. This matches the one or two ints that write emits.
                val baseTypeId = if (parcel.readInt() < 0) null else parcel.readInt()
                val deviceName = parcel.readString()
                val type = parcel.readString()
                // Enum.valueOf maps the name back to its constant and throws
                // IllegalArgumentException when no constant has that name.
                val itemType = if (type == null) null else java.lang.Enum.valueOf(SimulatePriceViewModel.Group.GroupItem.ItemType::class.java, type)
                val pricePostfix = parcel.readString()
                val hourlyPrice = if (parcel.readInt() < 0) null else parcel.readDouble()
                val totalPrice = if (parcel.readInt() < 0) null else parcel.readDouble()
                val description = parcel.readString()
                // The constructor runs init, so a null totalPrice read here becomes value. For
                // example, value 25.0 with no total comes back with totalPrice 25.0.
                item = SimulatePriceViewModel.Group.GroupItem(text!!, value, customerDeviceId, baseTypeId, deviceName, itemType!!, pricePostfix, hourlyPrice, totalPrice, description)

                // Storing the item under both the reserved slot and the written key lets later
                // references in the parcel resolve to it.
                identity.put(itemKey, item)
                identity.put(key, item)
            }
            return item!!
        }
    }
}
