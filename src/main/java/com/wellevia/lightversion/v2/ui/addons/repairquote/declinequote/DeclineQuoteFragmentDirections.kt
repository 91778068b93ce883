/*
 * Builds the navigation step from the decline-quote screen to its details screen, with the chosen
 * close reason as its only argument. The companion factory returns a private data class that
 * implements NavDirections; the navigation component reads its action id and its argument bundle.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import java.io.Serializable

class DeclineQuoteFragmentDirections private constructor() {
  private data class ActionDeclineQuoteFragmentToDeclineQuoteDetailsFragment(
    public val reason: AppointmentCloseReason,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_declineQuoteFragment_to_declineQuoteDetailsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // Each read of arguments builds a new Bundle, with the reason stored under the key
        // "reason".
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
          result.putParcelable("reason", this.reason as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppointmentCloseReason::class.java)) {
          result.putSerializable("reason", this.reason as Serializable)
        } else {
          // This throws only when the bundle is read, not when the directions object is created.
          throw UnsupportedOperationException(AppointmentCloseReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionDeclineQuoteFragmentToDeclineQuoteDetailsFragment(reason:
        AppointmentCloseReason): NavDirections =
        ActionDeclineQuoteFragmentToDeclineQuoteDetailsFragment(reason)
  }
}
