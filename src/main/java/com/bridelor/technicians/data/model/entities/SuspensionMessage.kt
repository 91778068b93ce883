/*
 * Wraps suspension reasons in a Parcelable value that starts out flagged for display.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable

import com.bridelor.technicians.data.model.responses.SuspensionMessageResponse
import com.bridelor.technicians.data.model.responses.SuspensionMessageResponse.Reason
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuspensionMessage(
    var reasons: List<Reason> = emptyList(),
    var toDisplay: Boolean = true,
): Parcelable {

    /**
     * A null response or null data gives an empty reason list, and toDisplay is always set to
     * true.
     */
    constructor(schema: SuspensionMessageResponse?): this(schema?.data ?: emptyList(), true)
}
