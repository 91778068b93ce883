/*
 * Wraps an optional payout result whose payout may be null but whose payout_percentage may not.
 */
package com.bridelor.technicians.data.model.responses

data class GetPayoutCalculatedPriceResponse(val data: Data?) {
    data class Data(val payout: Float?, val payout_percentage: Float)
}
