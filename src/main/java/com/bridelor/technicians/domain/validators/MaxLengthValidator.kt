/*
 * Accepts at most maxLength characters; null counts as length 0, so it passes unless maxLength is
 * negative.
 */
package com.bridelor.technicians.domain.validators

open class MaxLengthValidator(val maxLength: Int, errorMessage: String? = "Please enter maximum $maxLength characters") : Validator<String>(errorMessage) {
    override fun validate(data: String?): Boolean {
        return (data?.length ?: 0) <= maxLength
    }
}
