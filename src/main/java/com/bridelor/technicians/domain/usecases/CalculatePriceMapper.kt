/*
 * Builds a CalculatePriceResponse from a simulated price response, reading the prices of either
 * the current or the related appointment as the constructor flag decides. Numeric prices are
 * converted to Float, and each price ingredient is copied field by field into the response's own
 * ingredient type.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.responses.CalculatePriceResponse
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import io.reactivex.rxjava3.functions.Function

internal class CalculatePriceMapper(
    private val forFollowup: Boolean
) : Function<Pair<SimulatePriceResponse, Appointment>, CalculatePriceResponse> {

    override fun apply(pair: Pair<SimulatePriceResponse, Appointment>) = with(pair.first) {
        // When forFollowup is true, the related appointment's figures are read, otherwise the
        // current appointment's; every field below resolves against that chosen object before the
        // simulate response.
        with(if (forFollowup) relatedAppointment else currentAppointment) {
            CalculatePriceResponse(
                originalPrice = originalPrice.toFloat(),
                totalPriceWithTax = totalPriceWithTax.toFloat(),
                totalPriceWithoutDiscount = totalPriceWithoutDiscount.toFloat(),
                taxIncluded = taxIncluded,
                taxPrice = taxPrice,
                taxPercentage = taxPercentage.toFloat(),
                priceIngredients = priceIngredients.map {
                    // Ingredients map one to one in order; only total and parts prices go through
                    // toFloat, and the other fields are copied as they stand.
                    CalculatePriceResponse.Ingredient(
                        service_id = it.serviceId,
                        total_price = it.totalPrice.toFloat(),
                        description = it.description,
                        device_id = it.deviceId,
                        parts_price = it.partsPrice.toFloat(),
                        customer_device_id = it.customerDeviceId,
                        service_code = it.serviceCode,
                        base_type_id = it.base_type_id,
                        part_tech_price = it.part_tech_price
                    )
                }
            )
        }
    }
}
