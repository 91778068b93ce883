/*
 * Describes one device by code and title; family and id may be null.
 */
package com.wellevia.lightversion.data.networking.responseModels

data class DevicesItem(
    val code: String,
    val deviceFamily: Int? = null,
    val id: Int? = null,
    val title: String
)
