/*
 * Converts epoch milliseconds to a calendar date in the device's default time zone.
 */
package com.bridelor.technicians.data.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

fun Long.toLocalDate(): LocalDate? {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
}
