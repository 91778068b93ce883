/*
 * Top level of the device catalogue: categories, then families, then devices.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class DeviceResponse(
    val categories: List<CategoriesItem>
)
