/*
 * Builds validator lists per InputType: both types need three distinct characters and a letter or
 * digit, model numbers must also be filled, and other or null types yield null.
 */
@file:JvmName("ValidatorKt")

package com.bridelor.technicians.domain.validators

fun getValidatorsForInputType(type: InputType?, label: String?): List<Validator<String>>? {
    return when (type) {
        InputType.SERIAL_NUMBER, InputType.MODEL_NUMBER -> {
            val list = mutableListOf<Validator<String>>(
                MinimumDifferentCharactersCount(3, "Please enter a valid $label"),
                RegexValidator("^.*[a-zA-Z0-9]+.*$", "Please enter a valid $label")
            )

            // Both earlier checks pass blank text, so only this makes blank model numbers fail.
            if (type == InputType.MODEL_NUMBER)
                list.add(MandatoryValidator())

            return list
        }
        else -> null
    }
}
