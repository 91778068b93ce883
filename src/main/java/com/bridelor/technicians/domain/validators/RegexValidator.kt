package com.bridelor.technicians.domain.validators

/**
 * matches() tests the whole string, so the pattern needs no ^ or $ anchors.
 */
open class RegexValidator(private val regex: String, errorMessage: String? = null) : Validator<String>(errorMessage) {
    // Blank input is accepted; anything else must match the pattern
    override fun validate(data: String?): Boolean {
        return data?.matches(Regex(regex)) ?: false || data.isNullOrBlank()
    }
}
