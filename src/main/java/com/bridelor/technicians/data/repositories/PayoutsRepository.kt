/*
 * Fetches payouts, paged payout history, per-appointment payout details and a calculated payout
 * price through PayoutsService. The list and the details go through getCachedResource from
 * BaseRepository under CacheType.PAYOUTS, and the caller's invalidateCache and onlyCacheIfExists
 * flags are passed straight through. The history and price calls return the service's Observable
 * as is.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.entities.EarningDetails
import com.bridelor.technicians.data.model.requests.GetPayoutCalculatedPriceRequest
import com.bridelor.technicians.data.model.responses.GetPayoutCalculatedPriceResponse
import com.bridelor.technicians.data.model.responses.GetPayoutsHistoryResponse
import com.bridelor.technicians.data.model.responses.GetPayoutsResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.PayoutsService
import io.reactivex.rxjava3.core.Observable

object PayoutsRepository : BaseRepository() {

    fun getPayouts(invalidateCache: Boolean = false,
                   onlyCacheIfExists: Boolean = false,
    ): Observable<GetPayoutsResponse> {
        val payouts = PulsAPI().createService(PayoutsService::class.java).getPayouts()

        return getCachedResource(
            type = CacheType.PAYOUTS,
            key = "payouts-list",
            remoteResource = payouts,
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    /**
     * History is paged by offset and limit and is not cached, so every call goes to the service.
     */
    fun getPayoutsHistory(offset: Int, limit: Int): Observable<GetPayoutsHistoryResponse> {
        return PulsAPI().createService(PayoutsService::class.java).getHistory(offset, limit)
    }

    fun getPayoutDetails(apptId: Int,
                         invalidateCache: Boolean = false,
                         onlyCacheIfExists: Boolean = false,
    ): Observable<EarningDetails> {
        val payoutDetails = PulsAPI().createService(PayoutsService::class.java).getPayoutDetails(id = apptId)

        // Details share the PAYOUTS type with the list but use a per-appointment key, so apptId 42
        // is stored under "payouts-list-42" beside the list's "payouts-list" key.
        return getCachedResource(
            type = CacheType.PAYOUTS,
            key = "payouts-list-$apptId",
            remoteResource = payoutDetails,
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    fun getPayoutCalculatedPrice(
        serviceId: Int,
        payment: Float,
        price: Float,
        deviceId: Int,
        appointmentId: Int
    ): Observable<GetPayoutCalculatedPriceResponse> {
        // The request is built from positional arguments, so this argument order has to match the
        // order of GetPayoutCalculatedPriceRequest's constructor parameters.
        return PulsAPI().createService(PayoutsService::class.java).getPayoutCalculatedPrice(
            request = GetPayoutCalculatedPriceRequest(
                serviceId,
                payment,
                price,
                deviceId,
                appointmentId
            )
        )
    }

}
