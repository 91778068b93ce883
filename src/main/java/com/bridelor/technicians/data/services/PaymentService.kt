/*
 * Declares the Retrofit payment calls: fetching a client token, texting a payment request for an
 * appointment, and reading or finalizing its prepayment. The PUT and GET for prepayment share one
 * path.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.SendPaymentSmsRequest
import com.bridelor.technicians.data.model.responses.ClientTokenResponse
import com.bridelor.technicians.data.model.responses.FinalizePaymentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPrepayStatusResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PaymentService {

    @GET("/api/mobile/payment/client_token")
    fun clientToken(): Observable<ClientTokenResponse>

    /**
     * The appointment id goes in the path and the SMS details go in the JSON body. The subscriber
     * must close the emitted ResponseBody.
     */
    @POST("/api/mobile/payment/send_sms/{appointmentId}")
    fun sendPaymentSMS(@Path("appointmentId") appointmentId: Int,
                       @Body request: SendPaymentSmsRequest): Observable<ResponseBody>

    @PUT("/api/mobile/payment/prepay/{appointmentId}")
    fun finalizePayment(@Path("appointmentId") appointmentId: Int): Observable<FinalizePaymentResponse>


    @GET("/api/mobile/payment/prepay/{appointmentId}")
    fun getPrepayStatus(@Path("appointmentId") appointmentId: Int): Observable<GetAppointmentPrepayStatusResponse>
}
