/*
 * Lists the devices of one family; the family id may be null.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class DeviceFamiliesItem(
    val familyId: Int? = null,
    val devices: List<DevicesItem>,
    val familyName: String
)
