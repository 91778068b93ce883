/*
 * Accepts exactly ten ASCII digits, or blank or null input.
 */
package com.bridelor.technicians.domain.validators

class PhoneValidator(errorMessage: String? = null) : RegexValidator("[0-9]{10}", errorMessage)
