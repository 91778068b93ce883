/*
 * A bookable job slot with a start, a derived end and a duration, passed between Android
 * components as a Parcelable. The response constructor and the Creator both go through the (id,
 * date, durationMinutes) constructor, which computes endDate. Because of this, only those three
 * values are parcelled and endDate is rebuilt on read.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.roundMinToCompleteHour
import com.bridelor.technicians.data.mappers.parseTime
import com.bridelor.technicians.data.model.responses.GetAvailableAppointmentsResponse
import java.util.Calendar

class AvailableJobTimeslot : Parcelable {
    val id: Int
    val date: Calendar
    /**
     * Equals date plus durationMinutes after roundMinToCompleteHour is applied, so it can differ
     * from the exact duration.
     */
    val endDate: Calendar
    val durationMinutes: Int

    /**
     * A slot stays valid only while its start is not in the past, as isPast judges it.
     */
    fun isValid(): Boolean {
        return !date.isPast()
    }

    constructor(source: GetAvailableAppointmentsResponse.TimeSlot) : this(
        id = source.id,
        date = Appointment.parseTime(source.date, source.start_time),
        durationMinutes = source.duration
    )

    constructor(id: Int, date: Calendar, durationMinutes: Int) {
        this.id = id
        this.date = date
        this.durationMinutes = durationMinutes
        this.endDate = date.cloneCal().apply {
            add(Calendar.MINUTE, durationMinutes.roundMinToCompleteHour())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        // The Calendar is written as a Serializable and cast back to Calendar when read.
        parcel.writeSerializable(this.date)
        parcel.writeInt(this.durationMinutes)
    }

    class Creator : Parcelable.Creator<AvailableJobTimeslot> {
        override fun createFromParcel(parcel: Parcel): AvailableJobTimeslot {
            // Reads must follow the write order of id, date, duration, or the fields get mixed up.
            return AvailableJobTimeslot(
                parcel.readInt(),
                parcel.readSerializable() as Calendar,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AvailableJobTimeslot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableJobTimeslot> = Creator()
    }
}
