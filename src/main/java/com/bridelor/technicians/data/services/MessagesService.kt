/*
 * Declares the Retrofit endpoints for technician messaging: paged company and market feeds,
 * marking messages read, per-appointment history, conversation lists and appointment alerts. Every
 * call returns an RxJava Observable.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.MarkMessagesReadRequest
import com.bridelor.technicians.data.model.responses.GetAlertsResponse
import com.bridelor.technicians.data.model.responses.GetChatMessagesResponse
import com.bridelor.technicians.data.model.responses.GetCompanyMessages
import com.bridelor.technicians.data.model.responses.GetConversationsResponse
import com.bridelor.technicians.data.model.responses.GetMarketMessagesResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface MessagesService {

    @GET("api/mobile/messages/company")
    fun getCompanyMessages(
            @Query("last_id") lastId: Long? = null,
            @Query("limit") limit: Int? = null
    ): Observable<GetCompanyMessages>

    @GET("api/mobile/messages/market")
    fun getMarketMessages(
            @Query("last_id") lastId: Long? = null,
            @Query("limit") limit: Int? = null
    ): Observable<GetMarketMessagesResponse>

    /**
     * Response<Void> makes the Observable emit the response for any HTTP status instead of
     * failing, so the caller must check the status.
     */
    @PATCH("api/mobile/messages")
    fun markMessagesAsRead(@Body request: MarkMessagesReadRequest): Observable<Response<Void>>

    /**
     * This call uses camelCase query names and has no defaults, but a null value still drops its
     * parameter.
     */
    @GET("/api/mobile/messages")
    fun getHistoryMessages(
            @Query("lastId") lastId: Long?,
            @Query("appointmentId") appointmentId: Int?
    ): Observable<GetChatMessagesResponse>

    @GET("/api/mobile/messages/conversations")
    fun getConversations(@Query("tech_id") technicianId: Int): Observable<GetConversationsResponse>

    @GET("api/mobile/appointments/alerts")
    fun getAlerts(): Observable<GetAlertsResponse>

}
