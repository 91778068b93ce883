/*
 * Accepts exactly length ASCII digits (default 15), or blank or null input.
 */
package com.bridelor.technicians.domain.validators

class IMEIValidator(val length: Int = 15) : RegexValidator("[\\d]{$length}")
