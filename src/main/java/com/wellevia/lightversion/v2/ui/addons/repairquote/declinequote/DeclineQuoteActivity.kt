/*
 * Opens the decline quote screen for an appointment and customer device, with a close type and an
 * optional title and subtitle. startIntent writes each value into the intent under a key that the
 * matching lazy property reads back, so both sides must keep the same keys. onCreate only inflates
 * the layout and wires the toolbar, whose back button finishes the activity.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.wellevia.lightversion.databinding.ActivityDeclineQuoteBinding
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeclineQuoteActivity : Hilt_DeclineQuoteActivity() {

    companion object {
        fun startIntent(
            from: Context,
            appointmentId: Int,
            customerDevice: CustomerDevice,
            closeType: AppointmentCloseType = AppointmentCloseType.QUOTE_REFUSAL,
            title: String? = null,
            subtitle: String? = null
        ): Intent {
            val intent = Intent(from, DeclineQuoteActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            // The casts select the Parcelable overload of putExtra, which the getParcelableExtra
            // reads on the receiving side depend on.
            intent.putExtra(BundleKeys.CUSTOMER_DEVICE.toString(), customerDevice as Parcelable)
            intent.putExtra("AppointmentCloseType", closeType as Parcelable)
            intent.putExtra("TITLE", title)
            intent.putExtra("SUBTITLE", subtitle)
            return intent
        }
    }

    lateinit var binding: ActivityDeclineQuoteBinding

    val appointmentId by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }
    /**
     * Throws on first access if the intent carries no device, so every start must go through
     * startIntent or supply this extra.
     */
    val customerDevice by lazy { intent.getParcelableExtra<CustomerDevice>(BundleKeys.CUSTOMER_DEVICE.toString())!! }
    val apptCloseType by lazy {
        // A missing close type falls back to QUOTE_REFUSAL, the same default that startIntent
        // uses.
        intent.getParcelableExtra<AppointmentCloseType>("AppointmentCloseType") ?: AppointmentCloseType.QUOTE_REFUSAL
    }
    /**
     * Null when no title was passed, because startIntent stores null by default.
     */
    val titleExtra by lazy {
        intent.getStringExtra("TITLE")
    }
    val subtitle by lazy {
        intent.getStringExtra("SUBTITLE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeclineQuoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvActionbarTitle.text = "Decline quote"
        binding.toolbar.actionBarBackBtn.setOnClickListener {
            finish()
        }
    }
}
