/*
 * Parses the text as a float, treating null or unparsable text as 0, so "0.5" passes and "abc"
 * fails.
 */
package com.bridelor.technicians.domain.validators

class PositiveValueValidator(errorMessage: String? = null) : Validator<String>(errorMessage) {
    override fun validate(data: String?): Boolean {
        val value = data?.toFloatOrNull() ?: 0f
        return value > 0f
    }
}
