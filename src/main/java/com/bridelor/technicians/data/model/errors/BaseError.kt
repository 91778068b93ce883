/*
 * Open base error type, extending java.lang.Error instead of Exception.
 */
package com.bridelor.technicians.data.model.errors

open class BaseError(message: String): Error(message)
