package com.bridelor.technicians.data.model.entities.requests

/**
 * The login body: the phone number and the password the technician typed.
 */
class GetAccessTokenRequest(
    val phone: String,
    val password: String
)
