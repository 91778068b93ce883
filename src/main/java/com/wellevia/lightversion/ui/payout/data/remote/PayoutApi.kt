/*
 * Declares the Retrofit endpoints for payouts: a paged history, the current payout list and one
 * appointment's breakdown. Each call returns an RxJava Single that emits the parsed body once or
 * an error, and only when subscribed to.
 */
package com.wellevia.lightversion.ui.payout.data.remote

import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity
import com.wellevia.lightversion.ui.payout.data.remote.entities.history.PayoutHistory
import com.bridelor.technicians.data.model.responses.GetPayoutsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PayoutApi {
    @GET("api/mobile/payouts/history")
    fun getHistory(@Query("offset")offset: Int, @Query("limit")limit: Int = 10): Single<PayoutHistory>

    @GET("api/mobile/payouts")
    fun getJobs(): Single<GetPayoutsResponse>

    @GET("api/mobile/payouts/details")
    fun getJobDetails(@Query("appointment_id")id: Int?): Single<PayoutDetailsEntity>
}
