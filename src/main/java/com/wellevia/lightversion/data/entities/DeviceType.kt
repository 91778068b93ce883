/*
 * Lists the device kinds the app tells apart, including an UNKNOWN entry.
 */
package com.wellevia.lightversion.data.entities

enum class DeviceType {
    IOS,
    NOTE,
    GALAXY,
    PIXEL_FAMILY,
    PIXEL2XL,
    UNKNOWN
}
