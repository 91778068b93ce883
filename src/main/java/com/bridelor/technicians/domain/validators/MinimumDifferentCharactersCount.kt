/*
 * Checks that a string uses at least count distinct characters, ignoring case.
 */
package com.bridelor.technicians.domain.validators

class MinimumDifferentCharactersCount(val count: Int, errorMessage: String? = null) : Validator<String>(errorMessage) {
    override fun validate(data: String?): Boolean {
        return when {
            data == null -> false
            // Blank text passes while null fails; for example "AaB1" lowercases to a, b and 1,
            // three distinct.
            data.isBlank() -> true
            else -> {
                data.lowercase().groupingBy { it }.eachCount().keys.size >= count
            }
        }
    }
}
