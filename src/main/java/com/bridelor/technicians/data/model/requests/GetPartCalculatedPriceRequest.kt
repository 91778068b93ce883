/*
 * Carries the service, customer device and technician part price sent to get a calculated part
 * price.
 */
package com.bridelor.technicians.data.model.requests

class GetPartCalculatedPriceRequest(val service_id: Int,
                                    val customer_device_id: Int,
                                    val part_tech_price: Float)
