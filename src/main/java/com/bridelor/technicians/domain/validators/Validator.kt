/*
 * Base class pairing a validate check on nullable input with an optional error message.
 */
package com.bridelor.technicians.domain.validators

abstract class Validator<T>(val errorMessage: String? = null) {
    abstract fun validate(data: T?): Boolean
}
