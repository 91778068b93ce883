/*
 * Derives display values from a payment that may be null: a masked card number, a card type label
 * and an icon resource. A null payment is handled the same way as blank fields.
 */
package com.wellevia.lightversion.v2.ui.viewmodels

import androidx.annotation.DrawableRes
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.AppointmentPayment

class PaymentMethodViewModel(val payment: AppointmentPayment?) {
    /**
     * Last four "1234" gives "XXXX-XXXX-1234". A null payment or blank digits gives "".
     */
    fun creditCardNumber(): String {
        return if (payment?.cardLastFourDigits.isNullOrBlank())
            ""
        else "XXXX-XXXX-${payment?.cardLastFourDigits}"
    }

    /**
     * The result is cardType when it is not blank, and an empty string otherwise.
     */
    fun paymentMethod(): String? {
        return if (payment?.cardType.isNullOrBlank()) {
            if (payment?.paymentMethod?.contains("paypal") == true) "" else ""
        } else payment?.cardType
    }

    @DrawableRes
    fun paymentMethodIcon(): Int {
        // Only the exact value "paypal_account" gets the PayPal icon.
        return if (payment?.paymentMethod == "paypal_account") R.drawable.ic_paypal else {
            return if (!payment?.cardType.isNullOrBlank()) {
                R.drawable.ic_payment_credit_card_color
            } else R.drawable.ic_payment_credit_card_color
        }
    }
}
