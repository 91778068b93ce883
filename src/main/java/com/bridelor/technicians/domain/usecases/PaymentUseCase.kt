/*
 * Forwards payment SMS, prepay status and finalize calls to the payment repository, cleaning the
 * phone number before the SMS request.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.responses.FinalizePaymentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPrepayStatusResponse
import com.bridelor.technicians.data.repositories.PaymentRepository

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

class PaymentUseCase {
    fun sendPaymentSMS(appointmentId: Int, phoneNumber: String?, email: String?):
            Observable<ResponseBody> {
        // Strips dashes, plus signs, brackets and spaces, so "+1 (555) 010-2030" becomes
        // "15550102030"; a null phone stays null and the email is sent unchanged.
        val sanitizedPhone = phoneNumber?.replace("-","")
                ?.replace("+","")
                ?.replace("(","")
                ?.replace(")","")
                ?.replace(" ","")
        return PaymentRepository.sendPaymentSMS(appointmentId, sanitizedPhone, email)
    }

    fun getPaymentStatus(appointmentId: Int):
            Observable<GetAppointmentPrepayStatusResponse> {
        return PaymentRepository.getPaymentStatus(appointmentId)
    }

    fun finalizePayment(appointmentId: Int):
            Observable<FinalizePaymentResponse> {
        return PaymentRepository.finalizePayment(appointmentId)
    }
}
