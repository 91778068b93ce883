/*
 * Minute helpers: rounding up to the next whole hour (61 becomes 120, 120 stays) and converting
 * minutes to milliseconds.
 */
package com.bridelor.technicians.data.extensions

import timber.log.Timber

fun Int.roundMinToCompleteHour(): Int {
    val mod = this % 60
    if (mod == 0) return this

    val completeMinGap = 60 - mod

    Timber.d("orig mins: $this, modulu: $mod ,complete minutes to full hour: $completeMinGap")

    return this + completeMinGap
}

fun Int.minutesToMilliseconds(): Long {
    return (this * 60 * 1000).toLong()
}
