/*
 * Converts java.time values to epoch millis, Date and Calendar using the device's default time
 * zone. A LocalDate is taken at that zone's start of day.
 */
package com.wellevia.lightversion.v2.extensions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

fun LocalDate.toMills(): Long {
    return atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun LocalDate.toDate(): Date {
    return Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun LocalDateTime.toDate(): Date {
    return Date.from(atZone(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.toCalendar(): Calendar {
    // The Calendar keeps its default zone and locale; only its time is set from the converted
    // Date.
    return Calendar.getInstance().apply {
        time = this@toCalendar.toDate()
    }
}
fun LocalDateTime.toCalendar(): Calendar {
    return Calendar.getInstance().apply {
        time = this@toCalendar.toDate()
    }
}
