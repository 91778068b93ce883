/*
 * Formats prices, dates and distances into display strings.
 */
package com.bridelor.technicians.domain.extensions

import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.isTomorrow
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Always uses US dollar formatting and drops zero cents, e.g. 25f gives "$25.00" and then "$25",
 * while 25.5f stays "$25.50".
 */
fun Float.formatPrice(): String {
    var format = NumberFormat.getCurrencyInstance(Locale("en", "US")).format(this)
    if (format.endsWith(".00")) {
        format = format.replace(".00", "")
    }

    if (format.endsWith(",00")) {
        format = format.replace(",00", "")
    }
    return format
}

/**
 * A null format skips that part, e.g. today at 15:30 with "HH:mm" gives "Today 15:30"; both
 * formats null give "".
 */
fun Date.toReadableFormat(dateFormat: String?, timeFormat: String?): String {
    val pre = StringBuilder()

    if (dateFormat != null) {
        if (this.isToday()) { pre.append("Today ") }
        else if (this.isTomorrow()) { pre.append("Tomorrow ") }
        else { pre.append("${SimpleDateFormat(dateFormat, Locale.getDefault()).format(this)} ") }
    }

    if (timeFormat != null) { pre.append("${SimpleDateFormat(timeFormat, Locale.getDefault()).format(this)} ") }

    return pre.toString().trim()
}

/**
 * One metre is 0.000621371 miles, so 1609.34 m gives about 1.0.
 */
fun Float.metersToMiles(): Float { return this * 0.000621371f }
