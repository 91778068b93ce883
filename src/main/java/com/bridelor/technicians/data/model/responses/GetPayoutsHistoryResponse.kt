/*
 * Lists paid payouts under the Gson key "paid", reusing the shared payout entity type.
 */
package com.bridelor.technicians.data.model.responses

import com.google.gson.annotations.SerializedName

data class GetPayoutsHistoryResponse(
    @SerializedName("paid")
    val paid: List<GetPayoutsResponse.PayoutsEntity> = arrayListOf()
)
