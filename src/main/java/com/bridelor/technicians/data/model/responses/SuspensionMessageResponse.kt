/*
 * Wraps an optional list of reasons, each with an id, a title and extra text; reasons are
 * Parcelable so they can move between Android components.
 */
package com.bridelor.technicians.data.model.responses

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * A constructor call without data gets an empty list, but the type still allows an explicit null.
 */
data class SuspensionMessageResponse(
    val data: List<Reason>? = listOf()
) {
    @Parcelize
    data class Reason(
        @JsonProperty("reason_id") val reasonId: Int?,
        @JsonProperty("reason_title") val reasonTitle: String?,
        val additional: String?
    ) : Parcelable
}
