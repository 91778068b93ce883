/*
 * Builds a Parcelable STF from an STFResponse by parsing its date with the response's own pattern
 * and setting the hour from start_time.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.bridelor.technicians.data.model.responses.STFResponse
import kotlinx.parcelize.Parcelize
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

@Parcelize
class STF(
        val id: Int,
        val date: Calendar,
        val appointmentId: Int
) : Parcelable {

    companion object {
        @Throws(ParseException::class)
        fun new(source: STFResponse): STF {
            // A date that does not match the pattern makes parse throw ParseException, which is
            // passed on to the caller.
            val format = SimpleDateFormat(source.dateFormat)
            val date = format.parse(source.date)
            // Integer division drops the remainder: 570 becomes hour 9, and the minutes field
            // keeps whatever the parsed date set.
            val hour = source.start_time / 60
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, hour)

            return STF(
                    source.id ?: 0,
                    calendar,
                    source.appointment_id ?: 0
            )

        }
    }
}
