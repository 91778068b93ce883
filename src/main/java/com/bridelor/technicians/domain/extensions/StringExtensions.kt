/*
 * Small standalone helpers for strings and doubles: prefix handling, space stripping, dollar and
 * hours-minutes formatting, dot-separated version comparison, and Jackson JSON output. No state is
 * shared between them.
 */
package com.bridelor.technicians.domain.extensions

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.text.DecimalFormat

internal fun String.withPrefix(prefix: String): String = if (!startsWith(prefix)) "$prefix$this" else this

/**
 * Strips the prefix once, so "aab" without "a" gives "ab".
 */
internal fun String.withoutPrefix(prefix: String): String = if (startsWith(prefix)) substring(prefix.length) else this

internal fun String.removeAllSpaces(): String = replace(" ", "")

internal fun Double.formatToDollarPrice(formatString: String = "$###,###.00"): String =
    DecimalFormat(formatString).format(this)

internal fun Double.formatAsHoursMinutes(
    longFormat: Boolean = false,
    separator: String = "."
): String {
    val hours = toInt()
    // The fraction is truncated, not rounded: 1.75 gives hours 1 and minutes 45, so "1h.45m";
    // 1.999 gives 59 minutes; 2.0 gives just "2h".
    val minutes = ((this - hours) * 60).toInt()
    val minutesString = if (longFormat) "min." else "m"
    val hoursString = "${hours}${if( longFormat) "hours" else "h"}"
    return if (minutes > 0) {
            "${hoursString}${separator}${minutes}${minutesString}"
        } else {
            hoursString
        }
}

internal fun String.isRemoteUrl(): Boolean = startsWith("http")

// Compares dot-separated numeric versions part by part; missing parts count as 0.
internal fun String.compareApplicationVersion(withVersion: String): Int {
    // Trailing empty parts are dropped, so "1.2." compares equal to "1.2.0"; "1.10" vs "1.9" is
    // positive. A non-numeric part such as "2-beta" makes toInt throw NumberFormatException.
    val versionComponents = split("\\.".toRegex())
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()
    val otherVersionComponents = withVersion
        .split("\\.".toRegex())
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()
    val length =
        maxOf(versionComponents.size, otherVersionComponents.size)
    for (i in 0 until length) {
        val thisPart =
            if (i < versionComponents.size) versionComponents[i].toInt() else 0
        val thatPart =
            if (i < otherVersionComponents.size) otherVersionComponents[i].toInt() else 0
        val compare = thisPart.compareTo(thatPart)
        if (compare != 0) {
            return compare
        }
    }
    return 0
}

/**
 * Each call builds a new Jackson mapper.
 */
fun Any.prettyPrint(): String =
    jacksonObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(this)

fun Any.printJson(): String = jacksonObjectMapper().writeValueAsString(this)
