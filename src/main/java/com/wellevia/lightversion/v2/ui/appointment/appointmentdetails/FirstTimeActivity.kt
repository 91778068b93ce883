/*
 * Intro screen opened for an appointment. startIntent builds the Intent carrying the appointment
 * ID. onCreate inflates the layout, makes the status bar transparent and closes the screen when
 * the button is tapped.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityFirstTimeBinding
import com.bridelor.technicians.domain.BundleKeys

class FirstTimeActivity : BaseActivity() {

    var appointmentId = 0
    lateinit var binding: ActivityFirstTimeBinding

    companion object {
        fun startIntent(from: Context, appointmentId: Int): Intent {
            val intent = Intent(from, FirstTimeActivity::class.java)
            // The key is BundleKeys.APPOINTMENT_ID's toString, so readers must use that same
            // string.
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFirstTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Finishing only closes this screen, returning to whatever launched it.
        binding.btnLetsGo.setOnClickListener { finish() }

        makeStatusBarTransparent()
    }
}
