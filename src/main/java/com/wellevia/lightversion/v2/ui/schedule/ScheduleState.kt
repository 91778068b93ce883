/*
 * Lists the schedule view modes and makes them Parcelable by writing only the constant's name.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.os.Parcel
import android.os.Parcelable

enum class ScheduleState: Parcelable {
    SCHEDULE,
    DAY,
    THREE_DAYS,
    WEEK,
    MAP;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleState> {
        override fun createFromParcel(parcel: Parcel): ScheduleState {
            // Reads back the name that writeToParcel wrote; valueOf throws for a name with no
            // matching constant.
            return ScheduleState.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScheduleState?> {
            return arrayOfNulls(size)
        }
    }
}
