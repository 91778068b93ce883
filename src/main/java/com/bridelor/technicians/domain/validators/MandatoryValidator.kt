/*
 * Rejects null and whitespace-only strings, always reporting the same fixed error message.
 */
package com.bridelor.technicians.domain.validators

class MandatoryValidator : Validator<String>("This field is mandatory") {
    override fun validate(data: String?): Boolean {
        return data != null && data.isNotBlank()
    }
}
