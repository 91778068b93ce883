/*
 * Fetches one payout's details as a single RxJava value; the id may be null.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import com.wellevia.lightversion.ui.payout.data.remote.entities.details.PayoutDetailsEntity

import io.reactivex.rxjava3.core.Single

interface PayoutDetailRepository {
    fun getJobsDetails(detailId: Int?): Single<PayoutDetailsEntity>
}
