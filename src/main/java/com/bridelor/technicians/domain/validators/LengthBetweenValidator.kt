/*
 * Accepts strings whose length falls within the inclusive range minLength to maxLength.
 */
package com.bridelor.technicians.domain.validators

open class LengthBetweenValidator(
    private val minLength: Int,
    private val maxLength: Int,
    errorMessage: String? = null
) : Validator<String>(errorMessage) {
    override fun validate(data: String?): Boolean {
        // Null counts as length 0, so it passes only when minLength is 0.
        val length = data?.length ?: 0
        return length in minLength..maxLength
    }
}
