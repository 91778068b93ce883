/*
 * Wraps an optional price breakdown for a part; inside it, only customerDeviceId is non-nullable,
 * so every price and other id may be absent.
 */
package com.bridelor.technicians.data.model.responses

data class GetPartCalculatedPriceResponse(val data: Data?) {
    data class Data(
        val baseTypeId: Int?,
        val customerDeviceId: Int,
        val partsPrice: Float?,
        val part_tech_price: Float?,
        val payment: Float?,
        val serviceId: Int?,
        val totalPrice: Float?,
        val vertical_id: Int?
    )
}
