package com.bridelor.technicians.data.model.responses

/**
 * The price of an appointment as CalculatePriceMapper builds it from a simulated price. Ingredient
 * keeps the snake_case names of the backend's price lines.
 */
data class CalculatePriceResponse(
    val originalPrice: Float,
    val totalPriceWithTax: Float,
    val totalPriceWithoutDiscount: Float,
    val taxIncluded: Boolean,
    val taxPrice: Float,
    val taxPercentage: Float,
    val priceIngredients: List<Ingredient>
) {
    data class Ingredient(
        val service_id: Int,
        val total_price: Float,
        val description: String,
        val device_id: Int,
        val parts_price: Float,
        val customer_device_id: Int,
        val service_code: String,
        val base_type_id: Int?,
        val part_tech_price: Float?,
        val labor_service_id: Int? = null
    )
}
