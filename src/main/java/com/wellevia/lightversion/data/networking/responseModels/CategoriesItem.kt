/*
 * Groups device families under one category id, with an optional title.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class CategoriesItem(
    val id: Int,
    val deviceFamilies: List<DeviceFamiliesItem>,
    val title: String? = null
)
