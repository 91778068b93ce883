/*
 * Calendar helpers that change a calendar in place, format it, and measure gaps in days, weeks or
 * months from a reference date. The delta functions clone their inputs before truncating or
 * shifting them, so the caller's calendars are left unchanged. Week gaps are built on the day gap
 * between week starts, and day gaps round midnight-to-midnight spans.
 */
package com.bridelor.technicians.data.extensions

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.apache.commons.lang3.time.DateUtils
import timber.log.Timber

/**
 * Mutates the receiver to midnight of its own day in its own time zone.
 */
fun Calendar.removeTime() {
    this.set(Calendar.HOUR_OF_DAY, 0)
    removeMinutes()
}

fun Calendar.removeMinutes() {
    this.set(Calendar.MINUTE, 0)
    this.set(Calendar.SECOND, 0)
    this.set(Calendar.MILLISECOND, 0)
}

fun Calendar.endOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * With includeLastDay, the end moves to the next midnight, so the last day counts in full. From
 * 1st 00:00 to 3rd 08:00, the end becomes 4th 00:00, giving 3. Without it, the result is 2,
 * because toDays truncates partial days.
 */
fun Calendar.daysTo(to: Calendar, includeLastDay: Boolean = true): Long {
    val end = to.clone() as Calendar
    if (includeLastDay) {
        end.removeTime()
        end.add(Calendar.HOUR_OF_DAY, 24)
    }
    val startMillis = this.timeInMillis
    val endMillis = end.timeInMillis
    val diffMillis = endMillis - startMillis
    return TimeUnit.MILLISECONDS.toDays(diffMillis)
}

/**
 * Only the hour is set, so minutes, seconds and milliseconds keep their old values.
 */
fun Calendar.offset(days: Int, hour: Int) {
    add(Calendar.DAY_OF_MONTH, days)
    set(Calendar.HOUR_OF_DAY, hour)
}

fun Calendar.isToday() = time.isToday()
fun Calendar.isTomorrow() = time.isTomorrow()
/**
 * Compares against the current instant, so the current moment counts as past once any time has
 * elapsed.
 */
fun Calendar.isPast() = this < Calendar.getInstance()
fun Calendar.cloneCal() = clone() as Calendar

/**
 * Each side's fields are read in its own time zone, so calendars in different zones can match on
 * the same instant or differ.
 */
fun Calendar.isSameDay(other: Calendar?): Boolean {
    if (other == null) {
        return false
    }
    return get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH) &&
            get(Calendar.MONTH) == other.get(Calendar.MONTH) &&
            get(Calendar.YEAR) == other.get(Calendar.YEAR)
}

fun SimpleDateFormat.formatCal(cal: Calendar) = format(cal.time)
/**
 * Formats in the given zone, which defaults to the device zone; the pattern uses the default
 * locale.
 */
fun Calendar.simpleFormatToString(format: String, timeZone: TimeZone = TimeZone.getDefault()) =
    SimpleDateFormat(format).apply {
        this.timeZone = timeZone
    }
        .formatCal(this)
fun Calendar.simpleDateToString() = simpleFormatToString("dd/MM/yyyy")
fun Calendar.simpleTimeToString() = simpleFormatToString("HH:mm")
fun Calendar.simpleDateTimeToString() = simpleFormatToString("dd/MM/yyyy HH:mm")

fun SimpleDateFormat.formatDate(date: Date) = format(date)
/**
 * The Date variants always format in the device's default time zone.
 */
fun Date.simpleFormatToString(format: String) = SimpleDateFormat(format).formatDate(this)
fun Date.simpleDateToString() = simpleFormatToString("dd/MM/yyyy")
fun Date.simpleTimeToString() = simpleFormatToString("HH:mm")
fun Date.simpleDateTimeToString() = simpleFormatToString("dd/MM/yyyy HH:mm")


/**
 * Whole weeks between the first days of the two weeks. Week 52 of one year against week 1 of the
 * next gives 1.
 */
fun Calendar.weekDelta(
    firstDayOfWeek: Int = Calendar.MONDAY,
    referenceDate: Calendar = Calendar.getInstance().apply {
        this.firstDayOfWeek = firstDayOfWeek
    },
): Int {
    // Clones so that setting firstDayOfWeek does not alter the caller's calendar.
    val calendar = cloneCal()
    val now = referenceDate.cloneCal().apply {
        this.firstDayOfWeek = firstDayOfWeek
    }

    calendar.firstDayOfWeek = firstDayOfWeek

    // The week and year values only feed the debug log; the result comes from the day gap between
    // week starts.
    val nowWeek = now[Calendar.WEEK_OF_YEAR]
    val nowYear = now[Calendar.YEAR]

    val selectedWeek = calendar[Calendar.WEEK_OF_YEAR]
    val selectedYear = calendar[Calendar.YEAR]

    val weekDelta = selectedWeek - nowWeek
    val yearDelta = selectedYear - nowYear

    Timber.d("set date. now: week = $nowWeek, year = $nowYear; selected: week = $selectedWeek, year = $selectedYear;\nweek delta = $weekDelta, year delta = $yearDelta.")

    // Example with Monday first: Sunday 7 Jan starts its week on Mon 1 Jan, and the reference Mon
    // 8 Jan starts on 8 Jan. That gives a dayDelta of -7 and a result of -1. Both starts fall on
    // the same weekday, so the division by 7 is exact.
    return calendar.startOfWeek(firstDayOfWeek).dayDelta(now.startOfWeek(firstDayOfWeek)) / 7
}

private fun Calendar.startOfWeek(firstDayOfWeek: Int): Calendar = cloneCal().apply {
    // Steps back to the first day of the week. For Sunday (1) with Monday (2) first, (1 - 2 + 7) %
    // 7 = 6 days back. The +7 keeps the value non-negative.
    add(Calendar.DAY_OF_MONTH, -((this[Calendar.DAY_OF_WEEK] - firstDayOfWeek + 7) % 7))
}

/**
 * Counts calendar months and ignores the day of month. A receiver in Jan 2025 (month 0) against a
 * reference in Dec 2024 (month 11) gives 0 - 11 + 1 * 12 = 1.
 */
fun Calendar.monthDelta(
    firstDayOfWeek: Int = Calendar.MONDAY,
    referenceDate: Calendar = Calendar.getInstance().apply {
        this.firstDayOfWeek = firstDayOfWeek
    },
): Int {
    val calendar = cloneCal()
    val now = referenceDate.cloneCal().apply {
        this.firstDayOfWeek = firstDayOfWeek
    }

    calendar.firstDayOfWeek = firstDayOfWeek

    val nowMonth = now[Calendar.MONTH]
    val nowYear = now[Calendar.YEAR]

    val selectedMonth = calendar[Calendar.MONTH]
    val selectedYear = calendar[Calendar.YEAR]

    val monthDelta = selectedMonth - nowMonth
    val yearDelta = selectedYear - nowYear

    Timber.d("set date. now: month = $nowMonth, year = $nowYear; selected: month = $selectedMonth, year = $selectedYear;\nmonth delta = $monthDelta, year delta = $yearDelta.")

    return monthDelta + yearDelta * 12
}

fun Calendar.dayDelta(
    referenceDate: Calendar = Calendar.getInstance(),
): Int {
    // Both dates are truncated to midnight so that the time of day cannot shift the count.
    val truncate1 = DateUtils.truncate(this.cloneCal(), Calendar.DAY_OF_MONTH)
    val truncate2 = DateUtils.truncate(referenceDate.cloneCal(), Calendar.DAY_OF_MONTH)

    // Dividing by 86,400,000 and rounding makes a 23- or 25-hour daylight-saving day still count
    // as 1. The sign is positive when the receiver is later than the reference.
    return ((truncate1.timeInMillis - truncate2.timeInMillis) / (1000 * 60 * 60 * 24).toFloat()).roundToInt()
}

fun Calendar.toLocalDateTime(): LocalDateTime {
    // Uses the calendar's own zone, so the wall-clock fields match what the calendar shows.
    return LocalDateTime.ofInstant(this.toInstant(), this.timeZone.toZoneId())
}
