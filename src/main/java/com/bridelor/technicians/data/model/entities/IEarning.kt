/*
 * Common read-only shape for earnings records, parcelable so they can pass between Android
 * components; only status is non-null.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.bridelor.technicians.data.model.constants.PayoutStatus
import java.util.Date

interface IEarning : Parcelable {
    val status: PayoutStatus
    val customer: String?
    val date: Date?
    val total: Float?
    val devicesNames: List<String>?
    val id: Int?
}
