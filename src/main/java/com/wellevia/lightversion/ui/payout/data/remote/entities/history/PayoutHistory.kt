/*
 * Wraps the paid entries under the JSON key "paid"; if the key is missing, the list stays empty.
 */
package com.wellevia.lightversion.ui.payout.data.remote.entities.history

import com.google.gson.annotations.SerializedName

data class PayoutHistory(

    @SerializedName("paid")
    val paid: List<PaidItem> = ArrayList()
)
