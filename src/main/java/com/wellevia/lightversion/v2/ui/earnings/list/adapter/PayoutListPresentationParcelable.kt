/*
 * Wraps a PayoutListPresentation so it can travel in an Android Parcel, writing and reading its
 * fields in one fixed order. Both directions keep an IdentityCollection, so an object already seen
 * is passed as just its identity number and resolves to one instance. Reading reserves a slot
 * before building the object, so a reference back into an unfinished object is detected and
 * rejected.
 */
package com.wellevia.lightversion.v2.ui.earnings.list.adapter

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PayoutListPresentation$$Parcelable`(private var payoutListPresentation: com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation) : Parcelable, ParcelWrapper<com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so identity numbers are scoped
        // to this one write.
        com.wellevia.lightversion.v2.ui.earnings.list.adapter.`PayoutListPresentation$$Parcelable`
            .write(payoutListPresentation, dest, flags, IdentityCollection())
    }

    override fun getParcel(): com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation {
        return payoutListPresentation
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`PayoutListPresentation$$Parcelable`> =
            object : Parcelable.Creator<`PayoutListPresentation$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `PayoutListPresentation$$Parcelable` {
                    // Reading likewise starts a fresh collection, matching the one that write
                    // used.
                    return com.wellevia.lightversion.v2.ui.earnings.list.adapter.`PayoutListPresentation$$Parcelable`(
                        com.wellevia.lightversion.v2.ui.earnings.list.adapter.`PayoutListPresentation$$Parcelable`
                            .read(parcel, IdentityCollection())
                    )
                }

                override fun newArray(size: Int): Array<`PayoutListPresentation$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            target: com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation,
            parcel: Parcel,
            flags: Int,
            _identityMap: IdentityCollection,
        ) {
            // getKey gives -1 for an unseen target; a seen target is written as its identity only,
            // and read returns the earlier instance for it.
            var identity = _identityMap.getKey(target)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            } else {
                identity = _identityMap.put(target)
                parcel.writeInt(identity)
            }
            // A flag int precedes the id: -1 for null, or 1 followed by the value, so null stays
            // distinct from any id, negative ones included.
            if (target.id == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(target.id!!)
            }
            // These four strings must stay in the same order as the reads below.
            parcel.writeString(target.title)
            parcel.writeString(target.description)
            parcel.writeString(target.price)
            parcel.writeString(target.status)
        }

        @JvmStatic
        fun read(parcel: Parcel, _identityMap: IdentityCollection): com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation {
            val identity = parcel.readInt()
            // An identity already in the map means this object was read earlier in this parcel.
            if (_identityMap.containsKey(identity)) {
                // A reserved but unfilled identity means the object is still under construction,
                // so a reference to it cannot be satisfied.
                if (_identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return _identityMap.get(identity) as com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation
            }
            val reservation = _identityMap.reserve()
            val temp_id: Int?
            if (parcel.readInt() < 0) {
                temp_id = null
            } else {
                temp_id = parcel.readInt()
            }
            val temp_title = parcel.readString()
            val temp_description = parcel.readString()
            val temp_price = parcel.readString()
            val temp_status = parcel.readString()
            // The non-null assertions hold for parcels from write, whose four strings come from
            // non-null properties.
            val target = com.wellevia.lightversion.v2.ui.earnings.list.adapter.PayoutListPresentation(
                temp_id, temp_title!!, temp_description!!, temp_price!!, temp_status!!
            )
            // The reservation slot and the parcel's identity now both point at the finished
            // object.
            _identityMap.put(reservation, target)
            _identityMap.put(identity, target)
            return target
        }
    }
}
