/*
 * Holds the two navigation arguments for the resend-payment-link screen, an Appointment and a
 * total amount, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "appointment" and "totalAmount". The two instance methods write both keys. The companion methods
 * read them back, and they throw IllegalArgumentException when a key is missing or the appointment
 * is null. At run time the code checks which interface Appointment implements, and the reader
 * accepts either Parcelable or Serializable, so both directions agree on how the appointment is
 * stored.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bridelor.technicians.data.model.entities.Appointment
import java.io.Serializable

data class ResendPaymentLinkFragmentArgs(
    val appointment: Appointment,
    val totalAmount: Float
) : NavArgs {
    /**
     * Parcelable is checked before Serializable, so a type implementing both is written with
     * putParcelable; a type implementing neither throws UnsupportedOperationException before the
     * amount is written.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.putParcelable("appointment", this.appointment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.putSerializable("appointment", this.appointment as Serializable)
        } else {
            throw UnsupportedOperationException(Appointment::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The amount is stored as a primitive float, so fromBundle reads it back with getFloat.
        result.putFloat("totalAmount", this.totalAmount)
        return result
    }

    /**
     * Mirrors toBundle with set() calls, using the same keys and the same
     * Parcelable-then-Serializable order.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.set("appointment", this.appointment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.set("appointment", this.appointment as Serializable)
        } else {
            throw UnsupportedOperationException(Appointment::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("totalAmount", this.totalAmount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResendPaymentLinkFragmentArgs {
            // Sets the class loader before any value is read, so a Parcelable appointment can be
            // unmarshalled with the app's classes.
            bundle.classLoader = ResendPaymentLinkFragmentArgs::class.java.classLoader
            val __appointment : Appointment?
            if (bundle.containsKey("appointment")) {
                if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
                    // get returns whichever form was stored, and it is cast back to Appointment; a
                    // key that is present but holds null is rejected just below, separately from a
                    // missing key.
                    __appointment = bundle.get("appointment") as Appointment?
                } else {
                    throw UnsupportedOperationException(Appointment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__appointment == null) {
                    throw IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appointment\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __totalAmount : Float
            // Presence is checked first because getFloat returns 0 for a missing key, which could
            // not be told apart from a real amount of 0.
            if (bundle.containsKey("totalAmount")) {
                __totalAmount = bundle.getFloat("totalAmount")
            } else {
                throw IllegalArgumentException("Required argument \"totalAmount\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return ResendPaymentLinkFragmentArgs(__appointment, __totalAmount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ResendPaymentLinkFragmentArgs {
            val __appointment : Appointment?
            if (savedStateHandle.contains("appointment")) {
                if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
                    __appointment = savedStateHandle.get<Appointment?>("appointment")
                } else {
                    throw UnsupportedOperationException(Appointment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__appointment == null) {
                    throw IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appointment\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Nullable because SavedStateHandle hands back boxed values; an explicit null under
            // the key is rejected here, a case the Bundle path cannot hit because getFloat returns
            // a primitive.
            val __totalAmount : Float?
            if (savedStateHandle.contains("totalAmount")) {
                __totalAmount = savedStateHandle["totalAmount"]
                if (__totalAmount == null) {
                    throw IllegalArgumentException("Argument \"totalAmount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"totalAmount\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return ResendPaymentLinkFragmentArgs(__appointment, __totalAmount)
        }
    }
}
