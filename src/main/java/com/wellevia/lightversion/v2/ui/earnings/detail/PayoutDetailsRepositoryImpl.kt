/*
 * Implements the payout details repository by passing the id straight to the API call, with no
 * caching or mapping of the result.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import com.wellevia.lightversion.ui.payout.data.remote.PayoutApi
import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity
import io.reactivex.rxjava3.core.Single

class PayoutDetailsRepositoryImpl(private val api: PayoutApi) : PayoutDetailRepository {
    override fun getJobsDetails(detailId: Int?): Single<PayoutDetailsEntity> =
        api.getJobDetails(detailId)
}
