/*
 * Moves the appointment id between a typed value, a Bundle and a SavedStateHandle, and every
 * method uses the key "APPOINTMENT_ID". toBundle and toSavedStateHandle write the id, and
 * fromBundle and fromSavedStateHandle read it back. Both readers throw IllegalArgumentException
 * when the id is missing, so a round trip gives back an equal instance.
 */
package com.wellevia.lightversion.v2.ui.membership

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddMembershipActivityArgs(
  val APPOINTMENTID: Int,
) : NavArgs {
  fun toBundle(): Bundle = Bundle().also {
    it.putInt("APPOINTMENT_ID", this.APPOINTMENTID)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
    it["APPOINTMENT_ID"] = this.APPOINTMENTID
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddMembershipActivityArgs {
      bundle.classLoader = AddMembershipActivityArgs::class.java.classLoader
      val __appointmentId : Int
      // Checked first because Bundle.getInt returns 0 for a missing key, and that 0 would
      // otherwise pass as a real id.
      if (bundle.containsKey("APPOINTMENT_ID")) {
        __appointmentId = bundle.getInt("APPOINTMENT_ID")
      } else {
        throw IllegalArgumentException("Required argument \"APPOINTMENT_ID\" is missing and does not have an android:defaultValue")
      }
      return AddMembershipActivityArgs(__appointmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddMembershipActivityArgs {
      val __appointmentId : Int?
      if (savedStateHandle.contains("APPOINTMENT_ID")) {
        __appointmentId = savedStateHandle["APPOINTMENT_ID"]
        // The key can be present with a null value, but an Int id cannot be null, so that case is
        // rejected too.
        if (__appointmentId == null) {
          throw IllegalArgumentException("Argument \"APPOINTMENT_ID\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"APPOINTMENT_ID\" is missing and does not have an android:defaultValue")
      }
      return AddMembershipActivityArgs(__appointmentId)
    }
  }
}
