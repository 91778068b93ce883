/*
 * Hilt entry-point activity that hosts an AppointmentServicesFragment. Its companion builds the
 * launching intent, which carries the appointment, the customer device, the device id and the
 * follow-up flag.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppointmentServicesActivity: Hilt_AppointmentServicesActivity<AppointmentServicesFragment>() {

    /**
     * Returns a new fragment instance on every call.
     */
    override fun createFragmentInstance(): AppointmentServicesFragment {
        return AppointmentServicesFragment()
    }

    companion object {

        val APPOIONTMENT_SERVICES_REQUEST_CODE = 1414

        fun startIntent(
            from: Context,
            appointment: Appointment,
            customerDevice: CustomerDevice,
            deviceId: Int,
            isFollowup: Boolean = false
        ): Intent {
            return Intent(from, AppointmentServicesActivity::class.java).apply {
                // The casts select putExtra's Parcelable overload and throw if either object does
                // not implement Parcelable.
                putExtra(BundleKeys.APPOINTMENT.toString(), appointment as Parcelable)
                putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), customerDevice as Parcelable)
                putExtra(BundleKeys.DEVICE_ID.toString(), deviceId)
                // Stored as false whenever the caller leaves isFollowup out.
                putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
            }
        }
    }
}
