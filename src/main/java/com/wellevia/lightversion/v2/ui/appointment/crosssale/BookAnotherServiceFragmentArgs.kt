/*
 * Holds this fragment's single required integer argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "appointmentId". Both readers throw IllegalArgumentException when
 * the key is absent. The handle reader also throws when the stored value is null.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class BookAnotherServiceFragmentArgs(
  val appointmentId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("appointmentId", this.appointmentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["appointmentId"] = this.appointmentId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookAnotherServiceFragmentArgs {
      // The class loader is set on the bundle before any values are read from it.
      bundle.classLoader = BookAnotherServiceFragmentArgs::class.java.classLoader
      val __appointmentId : Int
      if (bundle.containsKey("appointmentId")) {
        // containsKey is checked first because getInt alone would return 0 for an absent key
        // instead of failing.
        __appointmentId = bundle.getInt("appointmentId")
      } else {
        throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
      }
      return BookAnotherServiceFragmentArgs(__appointmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookAnotherServiceFragmentArgs {
      val __appointmentId : Int?
      if (savedStateHandle.contains("appointmentId")) {
        // The handle stores untyped values, so this read is nullable and needs the explicit null
        // check below.
        __appointmentId = savedStateHandle["appointmentId"]
        if (__appointmentId == null) {
          throw IllegalArgumentException("Argument \"appointmentId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
      }
      return BookAnotherServiceFragmentArgs(__appointmentId)
    }
  }
}
