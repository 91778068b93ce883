/*
 * Request body with an optional email and phone number.
 */
package com.bridelor.technicians.data.model.requests

class SendPlanDetailsRequest(
    val email: String?,
    val phone_number: String?,
)
