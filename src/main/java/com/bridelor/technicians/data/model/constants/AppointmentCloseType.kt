/*
 * Close types for an appointment, each holding a snake_case value string. The enum is made
 * Parcelable by hand so it can be passed inside an Android Parcel. writeToParcel and Creator must
 * stay symmetrical, because each reads exactly what the other writes.
 */
package com.bridelor.technicians.data.model.constants

import android.os.Parcel
import android.os.Parcelable

enum class AppointmentCloseType(val value: String) : Parcelable {
    UNASSIGNED("unassigned"),
    FOLLOW_UP_REFUSAL("follow_up_refusal"),
    CLAIM_DECLINE("claim_decline"),
    QUOTE_REFUSAL("quote_refusal"),
    OPEN_JOB_COMPLETED("open_job_completed"),
    OPEN_JOB("open_job"),
    ESTIMATE_REFUSAL("estimate_refusal");

    override fun describeContents() = 0

    // Parcelled by constant name; restored with valueOf.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }


    class Creator : Parcelable.Creator<AppointmentCloseType> {
        /**
         * A null string fails at !! with a NullPointerException. A name that matches no constant
         * makes valueOf throw IllegalArgumentException, so renaming a constant breaks parcels
         * written under the old name.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AppointmentCloseType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentCloseType> = Creator()
    }
}
