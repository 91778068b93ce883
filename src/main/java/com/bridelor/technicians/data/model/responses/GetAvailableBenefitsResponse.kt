/*
 * Wraps a nullable plan and appointment, reusing nested types from the subscription plan
 * suggestions response.
 */
package com.bridelor.technicians.data.model.responses

data class GetAvailableBenefitsResponse(
    val data: Data
) {
    data class Data(
        val plan: GetSubscriptionPlanSuggestionsResponse.SubsctiprionPlan?,
        val appointment: GetSubscriptionPlanSuggestionsResponse.Appointment?,
    )
}
