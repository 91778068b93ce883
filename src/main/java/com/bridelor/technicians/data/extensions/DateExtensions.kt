/*
 * Date helpers that check today or tomorrow, format, parse, and convert to LocalDate. Day checks
 * use either GMT or the device zone. Formatting and parsing use the default locale unless a locale
 * is passed, and parsing uses the device zone unless a time zone is given.
 */
package com.bridelor.technicians.data.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils

fun Date.isToday(useGmt: Boolean = false): Boolean {
    // Both calendars use the same zone, so the day is judged in GMT or in device-local time, never
    // a mix of the two.
    return DateUtils.isSameDay(
        Calendar.getInstance(if (useGmt) TimeZone.getTimeZone("GMT") else TimeZone.getDefault()),
        Calendar.getInstance(if (useGmt) TimeZone.getTimeZone("GMT") else TimeZone.getDefault())
            .apply { time = this@isToday }
    )
}

fun Date.isTomorrow(useGmt: Boolean = false): Boolean {
    // Adding one day of year rolls across month and year ends, so 31 Dec becomes 1 Jan.
    val tomorrow = Calendar.getInstance(if (useGmt) TimeZone.getTimeZone("GMT") else TimeZone.getDefault()).apply { add(Calendar.DAY_OF_YEAR, 1) }

    return DateUtils.isSameDay(tomorrow, Calendar.getInstance(tomorrow.timeZone).apply { time = this@isTomorrow })
}

@JvmOverloads
fun Date.toFormattedString(pattern: String = "MMM dd, HH:mm"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

@Throws(ParseException::class)
fun String.toDate(
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone? = null
): Date {
    // parse throws ParseException when the text does not match the start of the pattern.
    return SimpleDateFormat(pattern, locale).apply {

        if (timeZone != null) this.timeZone = timeZone
    }.parse(this)
}

fun Date.toLocalDate(): LocalDate {
    // Converts in the system default zone, so the same instant can give different dates on devices
    // in different zones.
    return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
