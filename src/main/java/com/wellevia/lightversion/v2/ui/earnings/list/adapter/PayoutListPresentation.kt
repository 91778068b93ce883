/*
 * Holds one payout row's id and display texts, reports the item row type, and is parcelled by
 * Parceler through its annotated constructor.
 */
package com.wellevia.lightversion.v2.ui.earnings.list.adapter

import com.wellevia.lightversion.v2.ui.earnings.detail.PayoutItem
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class PayoutListPresentation @ParcelConstructor constructor(
    var id: Int?,
    var title: String,
    var description: String,
    var price: String,
    var status: String
) : PayoutItem {
    override val type: Int
        get() = PayoutItem.ITEM_TYPE
}
