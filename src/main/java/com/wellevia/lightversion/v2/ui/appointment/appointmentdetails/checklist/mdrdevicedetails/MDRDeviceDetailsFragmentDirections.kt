/*
 * Builds the navigation action to the customer signature step and passes the given title as the
 * "title" argument. The argument Bundle is built again each time arguments is read.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.mdrdevicedetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class MDRDeviceDetailsFragmentDirections private constructor() {
  private data class NavigateTocustomerSignature(
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigateTocustomerSignature

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun navigateTocustomerSignature(title: String): NavDirections =
        NavigateTocustomerSignature(title)
  }
}
