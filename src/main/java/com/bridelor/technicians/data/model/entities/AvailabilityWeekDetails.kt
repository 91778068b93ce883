/*
 * Builds one week's availability from a server response by turning a flat string of hourly flags
 * into a list of calendar slots. The companion's from parses the response's start date with the
 * response's own date format. It reads each character as one hour counted from that date and keeps
 * a Calendar for every "1". The availability property then tells a missing list apart from an
 * empty one and from a non-empty one. from throws ParseException when the start date does not
 * match the format.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.responses.GetAvailabilityByWeekResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

data class AvailabilityWeekDetails(
    val weekNumber: Int,
    val year: Int,
    val market: Market,
    val availableDates: List<Calendar>?,
    val appointments: List<Appointment>?
) {
    enum class Availability { NOT_PROVIDED, NO_AVAILABILITY, AVAILABLE }

    @Suppress("RemoveExplicitTypeArguments")
    val availability: Availability
        get() = availableDates?.let {
            // A null list means NOT_PROVIDED, an empty list means NO_AVAILABILITY, and any slot at
            // all means AVAILABLE.
            if (it.isEmpty()) Availability.NO_AVAILABILITY else Availability.AVAILABLE
        } ?: Availability.NOT_PROVIDED

    companion object {
        @Throws(ParseException::class)
        fun from(source: GetAvailabilityByWeekResponse): AvailabilityWeekDetails {
            @Suppress("RemoveExplicitTypeArguments")
            val calendars: List<Calendar>? =
                source.availability?.let { flatAvailability ->
                    val calendars = mutableListOf<Calendar>()

                    val weekStart =
                        SimpleDateFormat(source.dateFormat).parse(source.start_date)

                    // Each character is one hourly slot ("1" = available), 24 slots per day from the week start
                    for (i in flatAvailability.indices) {
                        // Each character must be a digit, because toInt throws
                        // NumberFormatException on anything else.
                        val isAvailable = flatAvailability[i].toString().toInt()

                        // For example, i = 50 gives hour 2 (50 % 24) on offset day 2 (floor of 50
                        // / 24), which is the third day of the week.
                        val slotHour = i % 24
                        val offsetDay = Math.floor(i.toDouble() / 24.0).toInt()
                        if (isAvailable == 1) {
                            val slot = Calendar.getInstance()
                                .also { it.removeTime() }
                                .apply {
                                    time = weekStart
                                    set(Calendar.HOUR_OF_DAY, slotHour)
                                    // Adding DATE rolls over month and year boundaries, so a week
                                    // that spans a month end still gets correct dates.
                                    add(Calendar.DATE, offsetDay)
                                }
                            calendars.add(slot)
                        }
                    }
                    calendars
                }

            // Missing numbers become 0, and a missing market becomes a fixed default Market.
            return AvailabilityWeekDetails(
                weekNumber = source.week_number ?: 0,
                year = source.year ?: 0,
                market = source.market ?: Market(0, 0, 24, 1),
                availableDates = calendars,
                appointments = source.appointments?.map { Appointment.from(it) }
            )
        }
    }
}
