/*
 * Request body listing delivery channels as strings, with an optional phone number and email.
 */
package com.bridelor.technicians.data.model.requests

class SendPaymentSmsRequest(
        val channels: List<String>,
        val phone_number: String?,
        val email: String?,
) {

    enum class Channels {
        SMS, Email
    }

}
