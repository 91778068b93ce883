/*
 * Accepts text of 1 to 20 characters; null counts as length 0 and fails.
 */
package com.bridelor.technicians.domain.validators

class DeviceModelNumberValidator :
    LengthBetweenValidator(1, 20, "Length must be between 1 and 20 characters")
