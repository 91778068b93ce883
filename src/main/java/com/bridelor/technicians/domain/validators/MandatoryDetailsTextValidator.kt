/*
 * Requires at least minLength characters (default 20), with a message naming that minimum.
 */
package com.bridelor.technicians.domain.validators

class MandatoryDetailsTextValidator(minLength: Int = 20, errorMessage: String? = "Your details should be at least $minLength characters") : MinLengthValidator(minLength, errorMessage)
