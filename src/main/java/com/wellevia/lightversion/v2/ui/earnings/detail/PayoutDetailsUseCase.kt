/*
 * Hands payout detail lookups to the repository unchanged; the view model subscribes to the
 * returned Single to load one payout.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity
import io.reactivex.rxjava3.core.Single

class PayoutDetailsUseCase(private val repository: PayoutDetailRepository) {

    fun get(
        detailId: Int?
    ): Single<PayoutDetailsEntity> {
        return repository.getJobsDetails(detailId)
    }
}
