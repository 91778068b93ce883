/*
 * Moves the week view's start and end days between this object and a Bundle or a SavedStateHandle,
 * both under the keys "startDate" and "endDate". Each writer checks how Calendar can be stored,
 * and each reader rejects a missing key or a null value with an IllegalArgumentException.
 * java.util.Calendar implements Serializable and not Parcelable, so the Serializable branch is the
 * one that runs in every method.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Calendar

/**
 * The week view's two required arguments, the first and last day of the week, stored under the
 * keys "startDate" and "endDate".
 */
data class WeekViewFragmentArgs(
  val startDate: Calendar,
  val endDate: Calendar
) : NavArgs {
  /**
   * The Parcelable cast can never succeed for Calendar, and its branch is not taken, so the
   * warning is suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // Both days go into one Bundle, start first and end second, each under its own key.
    val result = Bundle()
    // False for Calendar, so startDate is stored with putSerializable.
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putParcelable("startDate", this.startDate as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putSerializable("startDate", this.startDate as Serializable)
    } else {
      // Thrown only for a type that is neither Parcelable nor Serializable, which Calendar is not.
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same check as for startDate, so endDate is also stored with putSerializable.
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putParcelable("endDate", this.endDate as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.putSerializable("endDate", this.endDate as Serializable)
    } else {
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // The SavedStateHandle counterpart of toBundle, with the same keys and the same type checks.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      // Not reached for Calendar, so the Serializable branch below sets the value.
      result.set("startDate", this.startDate as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.set("startDate", this.startDate as Serializable)
    } else {
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.set("endDate", this.endDate as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
      result.set("endDate", this.endDate as Serializable)
    } else {
      throw UnsupportedOperationException(Calendar::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WeekViewFragmentArgs {
      // Uses this class's loader so that the bundle can unmarshal the stored Calendar values
      // before get reads them.
      bundle.classLoader = WeekViewFragmentArgs::class.java.classLoader
      val __startDate : Calendar?
      if (bundle.containsKey("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          // A value of another type under this key fails this cast with a ClassCastException
          // instead of the errors below.
          __startDate = bundle.get("startDate") as Calendar?
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the argument is declared
        // non-null.
        if (__startDate == null) {
          throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key cannot be turned into
        // arguments.
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __endDate : Calendar?
      if (bundle.containsKey("endDate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          // Read and checked the same way as startDate, so each missing or null day has its own
          // message.
          __endDate = bundle.get("endDate") as Calendar?
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endDate == null) {
          throw IllegalArgumentException("Argument \"endDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
      }
      // Returned only after both days have passed the checks, so neither field is ever null.
      return WeekViewFragmentArgs(__startDate, __endDate)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WeekViewFragmentArgs {
      val __startDate : Calendar?
      if (savedStateHandle.contains("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          __startDate = savedStateHandle.get<Calendar?>("startDate")
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__startDate == null) {
          // A present key with a null value is rejected just as in fromBundle.
          throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __endDate : Calendar?
      if (savedStateHandle.contains("endDate")) {
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
            Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          // Read the same way as startDate, and a null or missing endDate throws its own message.
          __endDate = savedStateHandle.get<Calendar?>("endDate")
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endDate == null) {
          throw IllegalArgumentException("Argument \"endDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
      }
      // Returned only after both days have passed the checks.
      return WeekViewFragmentArgs(__startDate, __endDate)
    }
  }
}
