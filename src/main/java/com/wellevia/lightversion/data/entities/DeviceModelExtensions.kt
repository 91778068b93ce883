/*
 * Holds a top-level IMEI check that returns true for every input, null included.
 */
package com.wellevia.lightversion.data.entities

fun isIMEIValid(imei: String?): Boolean {
    return true
}
