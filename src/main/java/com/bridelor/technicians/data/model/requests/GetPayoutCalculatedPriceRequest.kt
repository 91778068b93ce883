/*
 * Carries a service's payment and price with its device and appointment ids, sent to get a
 * calculated payout.
 */
package com.bridelor.technicians.data.model.requests

class GetPayoutCalculatedPriceRequest(val service_id: Int,
                                      val payment: Float,
                                      val price: Float,
                                      val device_id: Int,
                                      val appointment_id: Int)
