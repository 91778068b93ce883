/*
 * Small helpers for resolving colors, parsing dates and running a block on a collection's non-null
 * elements.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date

fun Context.color(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/**
 * SimpleDateFormat uses the default locale, and parse throws ParseException when the start of the
 * string does not match the pattern.
 */
fun String.toDate(format: String = "dd.MM.yy"): Date = SimpleDateFormat(format).parse(this)

fun <T, R> Collection<T?>.whenAnyNotNull(block: (List<T>) -> R) {
    if (isEmpty()) return
    // The block runs at most once, with all non-null elements, and only if at least one exists.
    for (element in this) {
        if (element != null) {
            block(this.filterNotNull())
            break
        }
    }
}
