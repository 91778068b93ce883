/*
 * Holds a text field's observable Compose state and checks the trimmed text against an optional
 * list of validators. isValid only reports the result. validate also sets errorMessage to the
 * message of the first failing validator that has a non-empty one.
 */
package com.wellevia.lightversion.v2.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.bridelor.technicians.domain.validators.Validator

class TextfieldViewModel {
    var text: String? by mutableStateOf(null)
    var label: String? by mutableStateOf(null)
    var placeholder: String? by mutableStateOf(null)
    var errorMessage: String? by mutableStateOf(null)
    var validators: List<Validator<String>>? = null

    fun isValid(): Boolean {
        val text = text?.trim()
        validators?.let {
            if (it.isNotEmpty()) {
                // Returns true only if every validator accepts the trimmed text.
                return !it.any { validator -> !validator.validate(text) }
            } else {
                return true
            }
        } ?: kotlin.run {
            return true
        }
    }

    fun validate(): Boolean {
        val isValid = isValid()
        val text = text?.trim()
        errorMessage = validators?.firstOrNull { !it.validate(text) && !it.errorMessage.isNullOrEmpty() }?.errorMessage
        return isValid
    }
}
