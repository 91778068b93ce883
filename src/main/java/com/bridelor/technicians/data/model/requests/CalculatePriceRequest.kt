/*
 * Bundles price calculation inputs; each ingredient lists one device's services and promo codes.
 */
package com.bridelor.technicians.data.model.requests

class CalculatePriceRequest(
    val type: String = Type.WITHOUT_TAXES.value,
    val discount: Float,
    val market_id: Int,
    val zipCode: String,
    val ingredients: List<Ingredient>,
    val funnel_id: Int,
    val appointment_id: Int
) {

    /**
     * Only promocodes is var, so it can change after construction.
     */
    class Ingredient(
        val services: List<IngredientService>, val device_id: Int,
        var promocodes: List<String>, val customerDeviceId: Int
    )

    class IngredientService(val service_id: Int, val isFree: Boolean = false)

    /**
     * Each constant holds the string put in type; WITHOUT_TAXES is the default.
     */
    enum class Type(val value: String) {
        WITHOUT_TAXES("simple"),
        WITH_TAXES("withTaxes")
    }
}
