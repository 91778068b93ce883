/*
 * Carries a phone number, and platform defaults to android unless overridden.
 */
package com.bridelor.technicians.data.model.requests

class ResetPasswordRequest(
    val phoneNumber: String,
    val platform: String = "android"
)
