/*
 * Carries the single required close reason between navigation destinations and converts it to and
 * from a Bundle or a SavedStateHandle under the key "reason". Before writing, it checks at runtime
 * whether AppointmentCloseReason is Parcelable or Serializable to choose how the value is stored.
 * Reading rejects a missing key or a null value with IllegalArgumentException, so a constructed
 * instance always holds a non-null reason.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import java.io.Serializable

data class DeclineQuoteDetailsFragmentArgs(
	val reason: AppointmentCloseReason
) : NavArgs {
  fun toBundle(): Bundle {
	val result = Bundle()
	// Parcelable is checked first, so a type implementing both interfaces is stored as a
	// Parcelable.
	if (Parcelable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
	  result.putParcelable("reason", this.reason as Parcelable)
	} else if (Serializable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
	  result.putSerializable("reason", this.reason as Serializable)
	} else {
	  // This path is reached only when the reason type implements neither interface, so the value
	  // cannot be placed in a Bundle.
	  throw UnsupportedOperationException(AppointmentCloseReason::class.java.name +
		  " must implement Parcelable or Serializable or must be an Enum.")
	}
	return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
	val result = SavedStateHandle()
	if (Parcelable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
	  // The storage rule matches toBundle, so both containers hold the reason in the same form.
	  result.set("reason", this.reason as Parcelable)
	} else if (Serializable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
	  result.set("reason", this.reason as Serializable)
	} else {
	  throw UnsupportedOperationException(AppointmentCloseReason::class.java.name +
		  " must implement Parcelable or Serializable or must be an Enum.")
	}
	return result
  }

  companion object {
	@JvmStatic
	fun fromBundle(bundle: Bundle): DeclineQuoteDetailsFragmentArgs {
	  // Setting the class loader lets the Bundle unmarshal a Parcelable reason whose class the
	  // default loader might not resolve.
	  bundle.classLoader = DeclineQuoteDetailsFragmentArgs::class.java.classLoader
	  val __reason : AppointmentCloseReason?
	  if (bundle.containsKey("reason")) {
		if (Parcelable::class.java.isAssignableFrom(AppointmentCloseReason::class.java) ||
			Serializable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
		  // The untyped get is cast back to the reason type; a stored value of another type would
		  // fail with ClassCastException here.
		  __reason = bundle.get("reason") as AppointmentCloseReason?
		} else {
		  throw UnsupportedOperationException(AppointmentCloseReason::class.java.name +
			  " must implement Parcelable or Serializable or must be an Enum.")
		}
		// The key can be present with a null value, so the presence check alone does not guarantee
		// a usable argument.
		if (__reason == null) {
		  throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
		}
	  } else {
		// No default exists for "reason", so a Bundle without it cannot produce these arguments.
		throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
	  }
	  return DeclineQuoteDetailsFragmentArgs(__reason)
	}

	@JvmStatic
	fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
		DeclineQuoteDetailsFragmentArgs {
	  val __reason : AppointmentCloseReason?
	  if (savedStateHandle.contains("reason")) {
		if (Parcelable::class.java.isAssignableFrom(AppointmentCloseReason::class.java) ||
			Serializable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
		  // SavedStateHandle returns the stored object directly, so no class-loader step is needed
		  // before reading.
		  __reason = savedStateHandle.get<AppointmentCloseReason?>("reason")
		} else {
		  throw UnsupportedOperationException(AppointmentCloseReason::class.java.name +
			  " must implement Parcelable or Serializable or must be an Enum.")
		}
		if (__reason == null) {
		  throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value")
		}
	  } else {
		throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
	  }
	  return DeclineQuoteDetailsFragmentArgs(__reason)
	}
  }
}
