/*
 * Wraps a price simulation as the body for asking which benefits are available.
 */
package com.bridelor.technicians.data.model.requests

data class GetAvailableBenefitsRequest(val simulate: SimulatePriceRequest)
