/*
 * Fixes both length bounds to one value, so only that exact length passes.
 */
package com.bridelor.technicians.domain.validators

open class ExactLengthValidator(length: Int, errorMessage: String? = null) : LengthBetweenValidator(length, length, errorMessage)
