/*
 * Hosts the job summary screen for closing a warranty appointment, with its content coming from
 * the layout. Here it only sets the toolbar title and makes the back button finish the activity.
 * Callers build the launch Intent with startIntent, which stores the appointment id and device
 * list under the BundleKeys that the lazy properties later read.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityCloseWarrantyAppointmentBinding
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys

class CloseWarrantyAppointmentActivity : BaseActivity() {

    lateinit var binding: ActivityCloseWarrantyAppointmentBinding

    val appointmentId: Int by lazy {
        // Falls back to 0 when the Intent carries no id.
        intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0)
    }
    val customerDevices: ArrayList<CustomerDevice> by lazy {
        // Throws on first access if the Intent lacks the device list, so launch through
        // startIntent.
        intent.getParcelableArrayListExtra<CustomerDevice>(BundleKeys.CUSTOMER_DEVICES.toString())!!
    }
    var selectedReason: AppointmentCloseReason? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCloseWarrantyAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvActionbarTitle.text = "Job summary"
        binding.toolbar.actionBarBackBtn.setOnClickListener { finish() }
    }

    companion object {
        /**
         * The keys written here must stay the same as those the lazy properties read.
         */
        fun startIntent(from: Context, appointmentId: Int, customerDevices: ArrayList<CustomerDevice>) = Intent(from,
            CloseWarrantyAppointmentActivity::class.java).apply {
            putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), customerDevices)
        }
    }
}
