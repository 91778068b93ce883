/*
 * Runs the upsell screen for one appointment. The companion's startIntent packs the appointment
 * id, the customer devices and a funnel id into an Intent, and the lazy properties read them back
 * under the same BundleKeys. On first creation, onCreate adds an UpsellFragment built from the id
 * and devices to the holder view, and the back button finishes the activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upsell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityUpsellBinding
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys
import org.parceler.Parcels

class UpsellActivity : BaseActivity() {
    /**
     * A missing extra yields 0.
     */
    private val appointmentId by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }
    /**
     * The device list is stored as a Parceler wrapper, so it must be unwrapped here, and a null
     * result throws when first read.
     */
    private val customerDevices by lazy { Parcels.unwrap<List<CustomerDevice>>(intent.getParcelableExtra(BundleKeys.CUSTOMER_DEVICES.toString())) ?: throw Exception("UpsellActivity fragment must have a customerDevices") }
    private val funnelId by lazy { intent?.getIntExtra(BundleKeys.FUNNEL_ID.toString(), 0) ?: throw Exception("UpsellActivity fragment must have a funnelId") }
    lateinit var binding: ActivityUpsellBinding

    companion object {
        val UPSELL_ACTIVITY_REQUEST_CODE = 555
        /**
         * Use this to build the launch Intent so that the keys and the Parceler wrapping match
         * what the lazy properties expect.
         */
        fun startIntent(from: Context, appointmentId: Int, customerDevices: List<CustomerDevice>, funnelId: Int): Intent {
            return Intent(from, UpsellActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
                putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), Parcels.wrap(customerDevices))
                putExtra(BundleKeys.FUNNEL_ID.toString(), funnelId)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsell)

        binding = ActivityUpsellBinding.inflate(layoutInflater)
        setContentView(binding.root)

        makeStatusBarTransparent()

        // The fragment is added only when there is no saved state, so that recreation, for example
        // after rotation, does not add a second fragment over the one the system restores.
        savedInstanceState ?: run {
            supportFragmentManager.beginTransaction()
                .add(R.id.upsells_fragment_holder, UpsellFragment.newInstance(appointmentId, customerDevices), UpsellFragment::class.simpleName)
                .commit()
        }


        binding.btnBackUpsells.setOnClickListener {
            finish()
        }
    }
}
