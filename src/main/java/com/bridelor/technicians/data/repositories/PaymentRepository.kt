/*
 * Builds payment calls for one appointment: finalizing it, reading its prepay status and asking
 * the backend to send payment details. Each method gets a PaymentService from a new PulsAPI
 * instance and returns that service's Observable unchanged, with no caching.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.SendPaymentSmsRequest
import com.bridelor.technicians.data.model.responses.FinalizePaymentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPrepayStatusResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.PaymentService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

object PaymentRepository : BaseRepository() {

    fun finalizePayment(appointmentId: Int): Observable<FinalizePaymentResponse> {
        return PulsAPI().createService(PaymentService::class.java).finalizePayment(appointmentId = appointmentId)
    }

    fun getPaymentStatus(appointmentId: Int): Observable<GetAppointmentPrepayStatusResponse> {
        return PulsAPI().createService(PaymentService::class.java).getPrepayStatus(appointmentId = appointmentId)
    }

    /**
     * Despite the name, this can also request delivery by email; the channels list follows
     * whichever contacts are non-null.
     */
    fun sendPaymentSMS(appointmentId: Int, phoneNumber: String?, email: String?): Observable<ResponseBody> {
        // Channel names are lowercased literals. A phone-only call sends ["sms"], and passing both
        // contacts sends ["sms", "email"] in that order. With both contacts null the list is empty
        // and the request is still sent.
        val channels = mutableListOf<String>()

        if (phoneNumber != null) channels.add("SMS".lowercase())
        if (email != null) channels.add("Email".lowercase())

        return PulsAPI().createService(PaymentService::class.java).sendPaymentSMS(
            appointmentId = appointmentId,
            request = SendPaymentSmsRequest(
                channels = channels,
                phone_number = phoneNumber,
                email = email
            )
        )
    }
}
