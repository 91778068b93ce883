/*
 * Declares the Retrofit calls for technician payouts: the current summary, per-appointment earning
 * details, paged history and a server-side service payout calculation.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.entities.EarningDetails
import com.bridelor.technicians.data.model.requests.GetPayoutCalculatedPriceRequest
import com.bridelor.technicians.data.model.responses.GetPayoutCalculatedPriceResponse
import com.bridelor.technicians.data.model.responses.GetPayoutsHistoryResponse
import com.bridelor.technicians.data.model.responses.GetPayoutsResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayoutsService {

    @GET("api/mobile/payouts")
    fun getPayouts() : Observable<GetPayoutsResponse>

    /**
     * A null id leaves out appointment_id entirely.
     */
    @GET("api/mobile/payouts/details")
    fun getPayoutDetails(@Query("appointment_id") id: Int?): Observable<EarningDetails>

    /**
     * Paging is offset-based, and limit defaults to 10 in Kotlin calls. Offset 20 with the default
     * limit therefore fetches the third page of ten: ?offset=20&limit=10.
     */
    @GET("api/mobile/payouts/history")
    fun getHistory(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 10
    ): Observable<GetPayoutsHistoryResponse>

    @POST("/api/mobile/payouts/calculate_service")
    fun getPayoutCalculatedPrice(@Body request: GetPayoutCalculatedPriceRequest): Observable<GetPayoutCalculatedPriceResponse>

}
