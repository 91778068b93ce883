/*
 * Holds one note on an appointment with its text, time and sender. It can be parcelled through
 * kotlinx Parcelize, or through the Parceler wrapper, which rebuilds it via this primary
 * constructor.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcelize
@Parcel
data class AppointmentNote @ParcelConstructor constructor(val id: Int,
                                                          val note: String,
                                                          val date: Calendar,
                                                          val senderName: String,
                                                          val senderId: Int) : Parcelable {
    companion object
}
