/*
 * Applies the NonEmptyStringValidator rule unchanged: null or empty fails, one character passes.
 */
package com.bridelor.technicians.domain.validators

class SNValidator(): NonEmptyStringValidator()
