/*
 * Declares the Retrofit calls for quotes on an appointment: creating a quote, listing an
 * appointment's quotes, restoring a quote and sending a draft to the customer. Three calls are
 * RxJava Observables; the listing is a suspend function.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.CreateQuoteRequest
import com.bridelor.technicians.data.model.requests.RestoreQuoteRequest
import com.bridelor.technicians.data.model.requests.SendQuoteRequest
import com.bridelor.technicians.data.model.responses.AppointmentQuoteResponse
import com.bridelor.technicians.data.model.responses.CreateQuoteResponse
import com.bridelor.technicians.data.model.responses.RestoreQuoteResponse
import com.bridelor.technicians.data.model.responses.SendQuoteResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface QuoteService {
    @POST("/api/mobile/quote")
    fun createQuote(@Body request: CreateQuoteRequest): Observable<CreateQuoteResponse>

    /**
     * This is the only suspend call here. It returns Response, so a 404 or 500 arrives as a value
     * with isSuccessful false rather than as an exception. Its path lacks the leading slash the
     * others use.
     */
    @GET("api/mobile/quote/list/{appointmentId}")
    suspend fun getQuotesForAppointment(@Path("appointmentId") appointmentId: Int): Response<AppointmentQuoteResponse>

    @PUT("/api/mobile/quote/restore")
    fun restoreQuote(@Body request: RestoreQuoteRequest): Observable<RestoreQuoteResponse>

    @POST("/api/mobile/quote/draft/send")
    fun sendQuoteToCustomer(@Body request: SendQuoteRequest): Observable<SendQuoteResponse>
}
