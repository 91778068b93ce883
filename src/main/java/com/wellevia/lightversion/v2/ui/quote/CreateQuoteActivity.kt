/*
 * Hosts the quote-creation fragment, and builds the intent that opens this screen. The intent
 * stores an appointment, a customer device, a device id and a follow-up flag as extras under
 * BundleKeys names.
 */
package com.wellevia.lightversion.v2.ui.quote

import android.content.Context
import android.content.Intent

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateQuoteActivity : Hilt_CreateQuoteActivity<CreateQuoteFragment>() {

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragmentInstance() = CreateQuoteFragment()

    companion object {
        val CREATE_QUOTE_REQUEST_CODE = 1313

        fun startIntent(
            from: Context,
            appointment: Appointment,
            customerDevice: CustomerDevice,
            deviceId: Int,
            isFollowup: Boolean = false
        ): Intent {
            // Each key is the BundleKeys value turned into a string, so the code that reads these
            // extras must use the same string. Appointment and CustomerDevice are passed as
            // objects, so they must be Parcelable or Serializable to match a putExtra overload.
            // isFollowup defaults to false, so that extra is always present.
            return Intent(from, CreateQuoteActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT.toString(), appointment)
                putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), customerDevice)
                putExtra(BundleKeys.DEVICE_ID.toString(), deviceId)
                putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
            }
        }
    }
}
