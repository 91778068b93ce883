/*
 * Accepts at least minLength characters; null counts as length 0, failing any positive minimum.
 */
package com.bridelor.technicians.domain.validators

open class MinLengthValidator(val minLength: Int, errorMessage: String? = null) : Validator<String>(errorMessage) {
    override fun validate(data: String?): Boolean {
        return (data?.length ?: 0) >= minLength
    }
}
