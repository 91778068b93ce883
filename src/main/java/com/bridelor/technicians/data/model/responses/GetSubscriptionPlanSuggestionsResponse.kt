/*
 * Models a response whose data holds an optional list of subscription plans, each with its
 * benefits, and an optional appointment with its contact; the nested classes only carry values.
 */
package com.bridelor.technicians.data.model.responses

/**
 * The top-level data field is non-nullable, unlike both fields inside Data.
 */
data class GetSubscriptionPlanSuggestionsResponse(
    val data: Data
){
    data class Data(
        val plans: List<SubsctiprionPlan>?,
        val appointment: Appointment?,
    )
    /**
     * Ids are Int? and prices are Float?; benefits is the only non-nullable field here.
     */
    data class SubsctiprionPlan(
        val plan_id: Int?,
        val price: Float?,
        val service_id: Int?,
        val benefits_package_id: Int?,
        val title: String?,
        val duration: Float?,
        val benefits: List<Benefit>,
        val tech_sale_payout_adjustment: Float?,
        val tech_no_sale_payout_adjustment: Float?,
        val job_price_with_plan: Float?,
        val job_price_without_plan: Float?,
        val appointment_price_with_plan: Float?,
        val appointment_price_without_plan: Float?,
        val is_suggested: Boolean?,
        val price_monthly: Float?,
        val appointment_price_with_plan_yearly: Float?,
    )
    /**
     * Every Benefit field is nullable, so readers must handle missing values.
     */
    data class Benefit(
        val value: Float?,
        val plan_id: Int?,
        val package_id: Int?,
        val service_id: Int?,
        val value_type: Int?,
        val is_limited: Boolean?,
        val limited_amount: Int?,
        val title: String?,
        val total_saving: Float?,
        val amount: Int?,
        val is_used: Boolean?,
        val is_default: Boolean?,
        val reach_limit: Boolean?,
    )
    /**
     * The price appears both as a String and as a Float, and appointment_funnel_code is the only
     * non-nullable field.
     */
    data class Appointment(
        val id: Int?,
      val appointment_funnel_code:String,
      val ignoreDispatching: Boolean?,
        val origin: String?,
        val price: String?,
        val priceFloat: Float?,
        val subscription_plan_id: Int?,
        val uuid: String?,
        val vertical_title: String?,
        val contact: Contact?,
    )
    data class Contact(
        val first_name: String?,
        val last_name: String?,
    )
}
