/*
 * Carries the data for a follow-up appointment: the customer's devices, a chosen date and the
 * services picked per device. Parcelling is hand-written and carries only the device list, as a
 * count followed by each device, which createFromParcel reads back in that same order.
 * appointmentDate and customerDevicesServicesMap are not written, so a restored instance has both
 * null.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

data class FollowupAppointmentDetails(var customerDevices: List<CustomerDevice>) : Parcelable {

    var appointmentDate: Calendar? = null

    var customerDevicesServicesMap: Map<Int, List<Service>>? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowupAppointmentDetails> = object : Parcelable.Creator<FollowupAppointmentDetails> {
            override fun createFromParcel(parcel: Parcel) : FollowupAppointmentDetails {
                val size = parcel.readInt()
                val dataList = ArrayList<CustomerDevice>(size)
                for (i in 0 until size) {
                    dataList.add(parcelableCreator<CustomerDevice>().createFromParcel(parcel))
                }
                return FollowupAppointmentDetails(dataList)
            }

            override fun newArray(size: Int): Array<FollowupAppointmentDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        customerDevices.let { dest.writeInt(it.size); it.forEach { it.writeToParcel(dest, flags) } }
    }
}
