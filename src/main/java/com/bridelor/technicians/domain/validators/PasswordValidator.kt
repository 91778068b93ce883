/*
 * Accepts four or more characters and carries no error message.
 */
package com.bridelor.technicians.domain.validators

class PasswordValidator : MinLengthValidator(4)
