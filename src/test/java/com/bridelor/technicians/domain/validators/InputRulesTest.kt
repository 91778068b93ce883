/*
 * Checks the input validators under Robolectric, so that Android classes such as Parcel work in a
 * local test. Each case either calls a validator's validate directly or, for checklist fields,
 * runs every validator that getValidatorsForInputType returns for an InputType through the accept
 * helper.
 */
package com.bridelor.technicians.domain.validators

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules behind the login form and the checklist's model and serial number fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputRulesTest {

    /**
     * True only when every validator in the list passes the value; an empty list would accept
     * anything.
     */
    private fun List<Validator<String>>.accept(value: String?) = all { it.validate(value) }

    @Test
    fun loginTakesATenDigitPhoneAndAPasswordOfFourOrMore() {
        assertTrue(PhoneValidator().validate("5550100123"))
        assertFalse(PhoneValidator().validate("555010012"))
        // Ten digits with formatting characters around them are still refused.
        assertFalse(PhoneValidator().validate("(555) 010-0123"))
        assertTrue(PasswordValidator().validate("abcd"))
        assertFalse(PasswordValidator().validate("abc"))
        // A null password fails rather than throwing.
        assertFalse(PasswordValidator().validate(null))
    }

    @Test
    fun modelNumberIsMandatoryWhileSerialNumberMayStayBlank() {
        val model = getValidatorsForInputType(InputType.MODEL_NUMBER, "model number")!!
        val serial = getValidatorsForInputType(InputType.SERIAL_NUMBER, "serial number")!!
        // A lone space fails the model number rules but passes every serial number rule, so a
        // blank value is allowed only for the serial.
        assertFalse(model.accept(" "))
        assertTrue(serial.accept(" "))
        assertFalse(model.accept("AaA"))
        assertFalse(serial.accept("--*"))
        assertTrue(model.accept("WM3400CW"))
        // Takes the first validator that rejects "aaa"; the message contains the field name given
        // to getValidatorsForInputType.
        assertEquals("Please enter a valid model number", model.first { !it.validate("aaa") }.errorMessage)
    }

    @Test
    fun inputTypeTravelsInAParcel() {
        val parcel = Parcel.obtain()
        InputType.SERIAL_NUMBER.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from where writeToParcel started
        // writing.
        parcel.setDataPosition(0)
        assertEquals(InputType.SERIAL_NUMBER, InputType.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun emailTakesSubdomainsAndLongTopLevelDomains() {
        assertTrue(EmailValidator().validate("tech@mail.example.com"))
        assertTrue(EmailValidator().validate("tech@example.company"))
        // Two dots in a row in the domain are refused.
        assertFalse(EmailValidator().validate("tech@example..com"))
    }
}
