/*
 * Holds the two navigation arguments, an appointment and a total amount, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "appointment" and "totalAmount". The writing
 * methods choose Parcelable or Serializable storage by checking Appointment's class at runtime,
 * and throw UnsupportedOperationException if it is neither. The reading methods require both keys
 * and reject null values with IllegalArgumentException, so a caller gets either complete arguments
 * or an exception.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment.automaticpaymentcharge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bridelor.technicians.data.model.entities.Appointment
import java.io.Serializable

public data class AutomaticPaymentChargeFragmentArgs(
  public val appointment: Appointment,
  public val totalAmount: Float,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
      result.putParcelable("appointment", this.appointment as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
      result.putSerializable("appointment", this.appointment as Serializable)
    } else {
      throw UnsupportedOperationException(Appointment::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putFloat("totalAmount", this.totalAmount)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AutomaticPaymentChargeFragmentArgs {
      // The bundle's class loader is set to this class's loader before reading, so the stored
      // Appointment can be rebuilt from its parcel form.
      bundle.classLoader = AutomaticPaymentChargeFragmentArgs::class.java.classLoader
      // Declared nullable because the stored value may be null; the check below turns a null into
      // an exception before the non-null constructor is reached.
      val __appointment : Appointment?
      if (bundle.containsKey("appointment")) {
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
            Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          // Bundle.get returns the stored value whichever of the two forms was used, so one cast
          // covers both.
          __appointment = bundle.get("appointment") as Appointment?
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__appointment == null) {
          throw IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointment\" is missing and does not have an android:defaultValue")
      }
      val __totalAmount : Float
      // The containsKey check is needed because getFloat returns 0f for a missing key, which could
      // not be told apart from a real amount of zero.
      if (bundle.containsKey("totalAmount")) {
        __totalAmount = bundle.getFloat("totalAmount")
      } else {
        throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
      }
      return AutomaticPaymentChargeFragmentArgs(__appointment, __totalAmount)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AutomaticPaymentChargeFragmentArgs {
      val __appointment : Appointment?
      if (savedStateHandle.contains("appointment")) {
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
            Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          __appointment = savedStateHandle.get<Any?>("appointment") as Appointment?
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__appointment == null) {
          throw IllegalArgumentException("Argument \"appointment\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointment\" is missing and does not have an android:defaultValue")
      }
      // A SavedStateHandle holds the amount as a boxed Float that can be null, unlike
      // Bundle.getFloat, so the null check below is needed here but not in fromBundle.
      val __totalAmount : Float?
      if (savedStateHandle.contains("totalAmount")) {
        __totalAmount = savedStateHandle["totalAmount"]
        if (__totalAmount == null) {
          throw IllegalArgumentException("Argument \"totalAmount\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
      }
      return AutomaticPaymentChargeFragmentArgs(__appointment, __totalAmount)
    }
  }
}
