/*
 * A Parceler-serializable ProductPart holding a price and two URLs; images starts as the receipt
 * URL followed by the part URL.
 */
package com.wellevia.lightversion.data.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class PurchasedPart @ParcelConstructor constructor(
    val price: Float,
    val receiptUrl: String,
    val partUrl: String
) : ProductPart() {

    override var images: List<String> = listOf(receiptUrl, partUrl)
}
