/*
 * Holds one payout entry shown as an earning, either built from a GetPayoutsResponse.PayoutsEntity
 * by from() or restored from a Parcel. from() copies the fields directly and converts the status
 * string through PayoutStatus.fromString. Parceling writes each nullable primitive as a 0/1
 * presence int followed by its value, and CREATOR must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.bridelor.technicians.data.model.constants.PayoutStatus
import com.bridelor.technicians.data.model.responses.GetPayoutsResponse
import java.util.Date

data class Earning(
        override val date: Date? = null,
        val isHelper: Boolean? = null,
        override val total: Float? = null,
        override val devicesNames: List<String>? = null,
        override val id: Int? = null,
        override val customer: String? = null,
        override val status: PayoutStatus) : Parcelable, IEarning {

    companion object {
        fun from(source: GetPayoutsResponse.PayoutsEntity): Earning =
            Earning(
                    date = source.date,
                    isHelper = source.isHelper,
                    total = source.total,
                    devicesNames = source.devices,
                    id = source.id,
                    customer = source.customer,
                    status = PayoutStatus.fromString(source.status)
            )

        @JvmField
        val CREATOR: Parcelable.Creator<Earning> = object : Parcelable.Creator<Earning> {
            override fun createFromParcel(source: Parcel): Earning {
                // isHelper takes two ints, a presence flag and then a 1/0 value: null writes 0,
                // true writes 1,1 and false writes 1,0.
                return Earning(
                        date = source.readSerializable() as Date?,
                        isHelper = if (source.readInt() == 0) null else source.readInt() != 0,
                        total = if (source.readInt() == 0) null else source.readFloat(),
                        devicesNames = source.createStringArrayList(),
                        id = if (source.readInt() == 0) null else source.readInt(),
                        customer = source.readString(),
                        status = PayoutStatus.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Earning?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)

        if (isHelper == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHelper) 1 else 0)
        }

        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total)
        }

        // A null device list is written as a null list, which createStringArrayList reads back as
        // null.
        dest.writeStringList(devicesNames)

        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }


        dest.writeString(customer)
        // The status is stored by enum name and restored with valueOf, unlike from(), which parses
        // it through PayoutStatus.fromString.
        dest.writeString(status.name)
    }
}
