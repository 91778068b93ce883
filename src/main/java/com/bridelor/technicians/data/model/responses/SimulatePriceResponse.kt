/*
 * Holds the result of a price simulation, as bound by Jackson through @JsonProperty names: one
 * object carrying a current and a related appointment. Each appointment carries price totals, tax
 * fields, per-device maps and a list of ingredient line items. Two computed properties on the
 * appointment derive totals from totalPrice and taxPrice. All classes are data classes, so
 * equality and copy() compare and copy every constructor property.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both appointments default to an Appointment built from its own defaults, so an instance made
 * without arguments has appointmentId 0 and NaN totals rather than null appointments.
 */
data class SimulatePriceResponse(
    @JsonProperty("current_appointment")
    val currentAppointment: Appointment = Appointment(),
    
    @JsonProperty("related_appointment")
    val relatedAppointment: Appointment = Appointment()

) {
    /**
     * taxPrice and totalPrice default to NaN while the other amounts default to 0.0, so a missing
     * total spreads NaN through the computed totals instead of reading as zero. The three maps are
     * keyed by String, while Ingredient.customerDeviceId is an Int, so a lookup with that id needs
     * toString(); the maps and totalPayout stay null when not given.
     */
    data class Appointment(
        @JsonProperty("appointment_id")
        val appointmentId: Int = 0,
        
        @JsonProperty("original_price")
        val originalPrice: Double = 0.0,
        
        @JsonProperty("price_ingredients")
        val priceIngredients: List<Ingredient> = emptyList(),
        
        @JsonProperty("tax_included")
        val taxIncluded: Boolean = false,
        
        @JsonProperty("tax_percentage")
        val taxPercentage: Double = 0.0,
        
        @JsonProperty("tax_policy")
        val taxPolicy: Int = 0,
        
        @JsonProperty("tax_price")
        val taxPrice: Float = Float.NaN,
        
        @JsonProperty("total_price")
        val totalPrice: Double = Double.NaN,
        
        @JsonProperty("total_price_without_discount")
        val totalPriceWithoutDiscount: Double = 0.0,
        
        @JsonProperty("total_price_without_subscription")
        val totalPriceWithoutSubscription: Double = 0.0,
        
        @JsonProperty("estimated_hours_per_customer_device_id")
        val estimatedLabourHours: Map<String, Double>? = null,
        
        @JsonProperty("prices_per_customer_device_id")
        val pricesPerCustomerDevice: Map<String, Double>? = null,
        
        @JsonProperty("prices_without_discount_per_customer_device_id")
        val pricesWithoutDiscountPerCustomerDevice: Map<String, Double>? = null,
        
        @JsonProperty("total_payout")
        val totalPayout: Double? = null

    ) {
        /**
         * taxPrice is a Float widened to Double before adding, e.g. totalPrice 100.0 and taxPrice
         * 8.5 give 108.5, but 0.1f widens to about 0.10000000149. taxIncluded is not consulted
         * here, and a NaN in either operand makes the sum NaN.
         */
        val totalPriceWithTax: Double
            get() = totalPrice + taxPrice
            
        /**
         * Returns totalPrice as is, with no subtraction of taxPrice and no check of taxIncluded;
         * the NaN default passes through.
         */
        val totalPriceWithoutTax: Double
            get() = totalPrice
        
        data class Ingredient(
            @JsonProperty("customer_device_id")
            var customerDeviceId: Int = 0,
            
            @JsonProperty("description")
            val description: String = "",
            
            @JsonProperty("device_code")
            val deviceCode: String = "",
            
            @JsonProperty("device_id")
            val deviceId: Int = 0,
            
            @JsonProperty("device_name")
            val deviceName: String = "",
            
            @JsonProperty("discount")
            val discount: Double = 0.0,
            
            @JsonProperty("discount_in_dollars")
            val discountInDollars: Double = 0.0,
            
            @JsonProperty("discount_type")
            val discountType: Int = 0,
            
            @JsonProperty("funnel_id")
            val funnelId: Int = 0,
            
            @JsonProperty("funnel_name")
            val funnelName: String = "",
            
            // JSON names for these flags are bound on the getters
            @get:JsonProperty("is_active")
            val isActive: Boolean = false,
            @get:JsonProperty("is_app_visible")
            val isAppVisible: Boolean = false,
            @get:JsonProperty("is_app_editable")
            val appEditable: Boolean = false,
            @get:JsonProperty("is_upsell")
            val isUpsell: Boolean = false,
            
            @JsonProperty("market_id")
            val marketId: Int = 0,
            
            @JsonProperty("market_name")
            val marketName: String = "",
            
            @JsonProperty("parts_price")
            val partsPrice: Double = 0.0,
            
            @JsonProperty("payment")
            val payment: Double?,

            @JsonProperty("hourly_price")
            val hourlyPrice: Double?,

            @JsonProperty("price_id")
            val priceId: Int = 0,
            
            @JsonProperty("promocode")
            val promocode: String = "",
            
            @JsonProperty("service_code")
            val serviceCode: String = "",
            
            @JsonProperty("service_id")
            val serviceId: Int = 0,
            
            @JsonProperty("service_name")
            val serviceName: String = "",
            
            @JsonProperty("service_type")
            val serviceType: String = "",
            
            @JsonProperty("total_price")
            val totalPrice: Double = 0.0,
            
            @JsonProperty("is_selected")
            val selected: Boolean = true,
            
            @JsonProperty("price_postfix")
            val pricePostfix: String? = null,
            
            @JsonProperty("labor_service_id")
            val laborServiceId: Int? = null,

            @JsonProperty("estimated_hours")
            val estimatedHours: Double? = null,
            val part_sku: String?,
            val base_type_id: Int?,
            val part_tech_price: Float?
        )
    }
}
