/*
 * Enum of five key names; OPTIONS.toString() yields "OPTIONS".
 */
package com.wellevia.lightversion.ui.local_parts

enum class BundleKeys {

    APPOINTMENT_MODEL,
    APPOINTMENT_ID,
    CUSTOMER_DEVICE,
    OPTIONS,
    ORIGIN,

}
