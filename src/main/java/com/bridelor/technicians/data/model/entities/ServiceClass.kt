/*
 * Lists the service classes, each with its string code, and makes them passable in an Android
 * Parcel.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ServiceClass(val code: String): Parcelable {
    SUBSCRIPTION("subscription");
}
