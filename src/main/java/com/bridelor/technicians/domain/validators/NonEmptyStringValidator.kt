/*
 * Requires at least one character, so null and empty fail but whitespace-only passes.
 */
package com.bridelor.technicians.domain.validators

open class NonEmptyStringValidator() : MinLengthValidator(1)
