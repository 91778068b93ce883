/*
 * Sorts payout entries into assigned, done and pending lists, each mapped by a Gson key; all three
 * lists share one entity type, which other responses also reuse.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.util.Date

data class GetPayoutsResponse(
    @SerializedName("assigned")
    val assigned: List<PayoutsEntity>,
    @SerializedName("done")
    val done: List<PayoutsEntity>,
    @SerializedName("pending")
    val pending: List<PayoutsEntity>
) {
    /**
     * Every field is nullable and defaults to null; only isHelper carries a Jackson key mapping,
     * to "is_helper".
     */
    data class PayoutsEntity(
        val date: Date? = null,
        @param:JsonProperty("is_helper") val isHelper: Boolean? = null,
        val total: Float? = null,
        val devices: List<String>? = null,
        val id: Int? = null,
        val customer: String? = null,
        val status: String? = null
    )
}
