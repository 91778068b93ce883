/*
 * Reuses the repair issue upload screen and shows a fixed prompt asking the user to select an
 * issue result once the parent has built its views.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.imageupload

import android.os.Bundle
import android.view.View

class UploadOpenIssueFragment : UploadRepairIssueFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindings.tvButtonsDescription.text = "Please select issue result"
    bindings.tvButtonsDescription.visibility = View.VISIBLE
  }

  companion object {
    @JvmStatic
    fun newInstance(bundle: Bundle?): UploadOpenIssueFragment {
      val f = UploadOpenIssueFragment()
      // The bundle may be null, which leaves the fragment without arguments.
      f.arguments = bundle
      return f
    }
  }
}
