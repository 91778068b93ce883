/*
 * Carries one required navigation argument, an Int appointment id, stored under the key "appt_id".
 * toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back.
 * Both readers throw IllegalArgumentException when the key is absent, so a round trip through
 * either container yields an equal data-class instance.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AppointmentSummaryFragmentArgs(
  val apptId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("appt_id", this.apptId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("appt_id", this.apptId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AppointmentSummaryFragmentArgs {
      bundle.setClassLoader(AppointmentSummaryFragmentArgs::class.java.classLoader)
      val __apptId : Int
      // The containsKey check is needed because getInt returns 0 for a missing key, which would
      // otherwise pass silently as appointment id 0.
      if (bundle.containsKey("appt_id")) {
        __apptId = bundle.getInt("appt_id")
      } else {
        throw IllegalArgumentException("Required argument \"appt_id\" is missing and does not have an android:defaultValue")
      }
      return AppointmentSummaryFragmentArgs(__apptId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppointmentSummaryFragmentArgs {
      val __apptId : Int?
      if (savedStateHandle.contains("appt_id")) {
        __apptId = savedStateHandle["appt_id"]
        // A key that is present but holds null is also rejected, because apptId is a non-null Int.
        if (__apptId == null) {
          throw IllegalArgumentException("Argument \"appt_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"appt_id\" is missing and does not have an android:defaultValue")
      }
      return AppointmentSummaryFragmentArgs(__apptId)
    }
  }
}
