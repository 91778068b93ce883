/*
 * Turns payout repository responses into flat lists of Earning entities, one for current payouts
 * and one for paged history, and passes detail and price requests straight through. Cache flags
 * reach the repository unchanged.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Earning
import com.bridelor.technicians.data.model.entities.EarningDetails
import com.bridelor.technicians.data.model.responses.GetPayoutCalculatedPriceResponse
import com.bridelor.technicians.data.repositories.PayoutsRepository

import io.reactivex.rxjava3.core.Observable

class PayoutsUseCase {
    fun getPayoutsList(invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false)
            : Observable<List<Earning>> {
        return PayoutsRepository.getPayouts(invalidateCache, onlyCacheIfExists)
                .map{
                    // Groups are joined in the order assigned, pending, done, so with 2 assigned,
                    // 0 pending and 1 done the result holds 3 earnings with both assigned ones
                    // first.
                    val responseList = arrayListOf<Earning>()
                    if (it.assigned.isNotEmpty())
                        responseList.addAll(it.assigned.map(Earning.Companion::from))
                    if (it.pending.isNotEmpty())
                        responseList.addAll(it.pending.map(Earning.Companion::from))
                    if (it.done.isNotEmpty())
                        responseList.addAll(it.done.map(Earning.Companion::from))
                    responseList
                }

    }

    fun getPayoutsHistory(offset: Int, limit: Int): Observable<List<Earning>> {
        // Only the paid group of each page is mapped; offset and limit go to the repository as
        // given.
        return PayoutsRepository.getPayoutsHistory(offset, limit).map {
            it.paid.map(Earning.Companion::from)
        }
    }

    fun getPayoutDetails(apptId: Int, invalidateCache: Boolean = false,
                         onlyCacheIfExists: Boolean = false): Observable<EarningDetails> {
        return PayoutsRepository.getPayoutDetails(apptId, invalidateCache, onlyCacheIfExists)
    }

    fun getPayoutCalculatedPrice(serviceId: Int, payment: Float, price: Float, deviceId: Int, appointmentId: Int):
            Observable<GetPayoutCalculatedPriceResponse> {
        return PayoutsRepository.getPayoutCalculatedPrice(serviceId, payment, price, deviceId,
                appointmentId)
    }
}
