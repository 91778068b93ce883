/*
 * A mutable parcelize-backed record of part details covering SKU, pricing, colour, type, URL and
 * appointment ids; most fields are nullable, the two flags default to false and origin defaults to
 * -1.
 */
package com.wellevia.lightversion.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalPart(
    var sku: String?,
    var name: String?,
    var price: Float?,
    var technicianBuyPrice: Float?,
    var appointmentPartId: Int?,
    var panelColor: String?,
    var panelColorValue: String?,
    var family: String?,
    var type: Int?,
    var url: String?,
    var appointmentId: Int?,
    var isMandatory: Boolean = false,
    var isDisabled: Boolean = false,
    var origin: Int = -1,
) : Parcelable
