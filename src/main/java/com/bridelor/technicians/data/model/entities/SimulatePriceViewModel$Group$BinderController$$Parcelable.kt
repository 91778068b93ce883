/*
 * Writes a Group.BinderController, the pair of ObservableBoolean flags that holds a Group's
 * collapse state, to and from a Parcel with the same key-or-contents scheme as the other wrappers.
 * write emits the key and then isCollapsed and isAlwaysOpen as nested Parcelables, and read must
 * take them in that order. Unlike the Group and GroupItem wrappers, read creates the instance
 * first with the no-argument constructor and sets the fields afterwards.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SimulatePriceViewModel$Group$BinderController$$Parcelable`(private val binderController: SimulatePriceViewModel.Group.BinderController)
    : Parcelable, ParcelWrapper<SimulatePriceViewModel.Group.BinderController> {

    /**
     * Returns the wrapped controller to callers that unwrap the Parcelable.
     */
    override fun getParcel(): SimulatePriceViewModel.Group.BinderController {
        return binderController
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(binderController, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`SimulatePriceViewModel$Group$BinderController$$Parcelable`> = object : Parcelable.Creator<`SimulatePriceViewModel$Group$BinderController$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SimulatePriceViewModel$Group$BinderController$$Parcelable` {
                return `SimulatePriceViewModel$Group$BinderController$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SimulatePriceViewModel$Group$BinderController$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A controller that identity already holds is written as its key alone, for example when
         * two groups in one write share the same controller object.
         */
        @JvmStatic
        fun write(binderController: SimulatePriceViewModel.Group.BinderController, parcel: Parcel, flags: Int, identity: IdentityCollection)
        {
            val hashCode = identity.getKey(binderController)
            if (hashCode != -1) {
                parcel.writeInt(hashCode)
            } else {
                val index = identity.put(binderController)
                parcel.writeInt(index)
                // writeParcelable also records the class name, so readParcelable can recreate the
                // ObservableBoolean.
                parcel.writeParcelable(InjectionUtil.getField(ObservableBoolean::class.java, SimulatePriceViewModel.Group.BinderController::class.java, binderController, "isCollapsed"), flags)
                parcel.writeParcelable(InjectionUtil.getField(ObservableBoolean::class.java, SimulatePriceViewModel.Group.BinderController::class.java, binderController, "isAlwaysOpen"), flags)
            }
        }

        /**
         * A reserved key means the controller is still under construction, so the read throws. A
         * stored key returns the earlier instance.
         */
        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): SimulatePriceViewModel.Group.BinderController
        {
            var item: SimulatePriceViewModel.Group.BinderController? = null
            val key = parcel.readInt()
            if (identity.containsKey(key)) {
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    item = identity.get(key) as SimulatePriceViewModel.Group.BinderController
                }
            } else {
                val itemKey = identity.reserve()
                // The instance is created with its default flags and registered under the reserved
                // key before any field is read.
                item = SimulatePriceViewModel.Group.BinderController()
                identity.put(itemKey, item)
                // Reflection replaces the default flag with the value read. This wrapper's class
                // loader is passed so that the ObservableBoolean class can be found.
                InjectionUtil.setField(SimulatePriceViewModel.Group.BinderController::class.java, item, "isCollapsed", parcel.readParcelable<ObservableBoolean>(`SimulatePriceViewModel$Group$BinderController$$Parcelable`::class.java.getClassLoader()))
                InjectionUtil.setField(SimulatePriceViewModel.Group.BinderController::class.java, item, "isAlwaysOpen", parcel.readParcelable<ObservableBoolean>(`SimulatePriceViewModel$Group$BinderController$$Parcelable`::class.java.getClassLoader()))
                // The controller is also stored under the written key, which later back-references
                // in the same parcel use.
                identity.put(key, item)
            }
            return item!!
        }
    }
}
