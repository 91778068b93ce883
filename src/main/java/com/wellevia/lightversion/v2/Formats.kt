/*
 * Pattern strings for date and time formatting, plus a UTC zone identifier.
 */
package com.wellevia.lightversion.v2

enum class Formats(val value: String) {
    DATE("EEE MM/dd"),
    TIME("h:mm aa"),
    UTC("UTC")
}
