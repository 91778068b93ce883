/*
 * Holds one payment on an appointment with its amount, tax, card details and payment method, and
 * can be parcelled.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentPayment(val id: Int,
                              val amount: Float?,
                              val tax: Float?,
                              val cardLastFourDigits: String?,
                              val cardType: String?,
                              val paymentMethod: String?) : Parcelable {
    /**
     * True only if amount is above zero, with null counted as 0, and paymentMethod is non-null and
     * not blank. For example, 12.5 with "" is false.
     */
    fun isValid(): Boolean {
        return (amount ?: 0f) > 0f && paymentMethod?.isBlank() == false
    }
}
