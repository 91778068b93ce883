/*
 * Hosts the close-appointment screen. It takes an appointment id and the customer's devices from
 * the intent extras that startIntent builds, reads them lazily, holds a close reason that can be
 * changed, and wires the toolbar. The details fragment casts its activity to this class to read
 * these values when it submits.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityCloseAppointmentBinding
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys

class CloseAppointmentActivity : BaseActivity() {

    companion object {
        /**
         * The keys used here must match the ones the lazy properties below read.
         */
        fun startIntent(from: Context, appointmentId: Int, customerDevices: ArrayList<CustomerDevice>): Intent {
            val intent = Intent(from, CloseAppointmentActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), customerDevices)
            return intent
        }
    }

    lateinit var binding: ActivityCloseAppointmentBinding

    /**
     * Read once, on first access. It falls back to 0 when the extra is absent.
     */
    val appointmentId: Int by lazy {
        intent.getIntExtra(
            BundleKeys.APPOINTMENT_ID.toString(),
            0
        )
    }

    val customerDevices: ArrayList<CustomerDevice> by lazy {
        // The !! means first access throws NullPointerException when the intent was not built by
        // startIntent.
        intent.getParcelableArrayListExtra(BundleKeys.CUSTOMER_DEVICES.toString())!!
    }

    /**
     * Nothing here assigns it. The details fragment does nothing on submit while it is still null.
     */
    var selectedReason: AppointmentCloseReason? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloseAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvActionbarTitle.text = "Close appointment"
        binding.toolbar.actionBarBackBtn.setOnClickListener { finish() }

    }
}
