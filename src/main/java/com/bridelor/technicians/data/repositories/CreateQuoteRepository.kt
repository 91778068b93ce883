/*
 * Wraps the quote endpoints for an appointment: creating a quote, sending it to the customer,
 * restoring it and listing an appointment's quotes. The first three return RxJava Observables from
 * a QuoteService that PulsAPI creates on each call. The listing is a suspend call on the injected
 * QuoteService and returns the raw Retrofit Response. Nothing here is cached.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.CreateQuoteRequest
import com.bridelor.technicians.data.model.requests.RestoreQuoteRequest
import com.bridelor.technicians.data.model.requests.SendQuoteRequest
import com.bridelor.technicians.data.model.responses.AppointmentQuoteResponse
import com.bridelor.technicians.data.model.responses.CreateQuoteResponse
import com.bridelor.technicians.data.model.responses.RestoreQuoteResponse
import com.bridelor.technicians.data.model.responses.SendQuoteResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.QuoteService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class CreateQuoteRepository @Inject constructor(private val quoteService: QuoteService) : BaseRepository() {

    fun createQuote(request: CreateQuoteRequest): Observable<CreateQuoteResponse> {
        return PulsAPI().createService(QuoteService::class.java).createQuote(request)
    }

    fun sendQuoteToCustomer(request: SendQuoteRequest): Observable<SendQuoteResponse> {
        return PulsAPI().createService(QuoteService::class.java).sendQuoteToCustomer(request)
    }

    fun restoreQuote(request: RestoreQuoteRequest): Observable<RestoreQuoteResponse> {
        return PulsAPI().createService(QuoteService::class.java).restoreQuote(request)
    }

    /**
     * Because a Response is returned, HTTP error statuses reach the caller as a value to inspect,
     * not as a stream error.
     */
    suspend fun getQuotesForAppointment(appointmentId: Int): Response<AppointmentQuoteResponse> {
        return quoteService.getQuotesForAppointment(appointmentId)
    }
}
