/*
 * Accepts blank input, or a local part, @, and dotted domain ending in two or more letters or
 * digits.
 */
package com.bridelor.technicians.domain.validators

class EmailValidator(errorMessage: String? = null) : RegexValidator("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,}", errorMessage)
