/*
 * Writes an OkHttp request's method, URL and headers to Timber at debug level, tagged with the
 * OFFLINE_SUPPORT constant's name.
 */
@file:JvmName("DebugTagKt")

package com.bridelor.technicians.data.util

import okhttp3.Request
import timber.log.Timber

fun Request.log(prefix: String) {
    Timber.tag(DebugTag.OFFLINE_SUPPORT.toString())
        .d("$prefix\nMethod: %s\nURL: %s\nHeaders: %s\nBody: %s", method, url, headers.toMap().toString(), "")
}
