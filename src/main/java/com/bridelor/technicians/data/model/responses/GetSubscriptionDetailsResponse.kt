/*
 * Holds subscription pricing; fields that are not passed default to zero, and is_relevant defaults
 * to false.
 */
package com.bridelor.technicians.data.model.responses

data class GetSubscriptionDetailsResponse(
    val price: Float = 0f,
    val discount_percentage: Float = 0f,
    val discount_price: Float = 0f,
    val technician_bonus: Float = 0f,
    val is_relevant: Boolean = false
)
