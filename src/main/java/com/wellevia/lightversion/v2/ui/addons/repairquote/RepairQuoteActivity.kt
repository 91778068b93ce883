/*
 * Hosts the repair quote screen. It places a RepairQuoteFragment in the container, sets up the
 * toolbar, and lets the technician send the edited quote through a share dialog. startIntent packs
 * the appointment id and follow-up flag, which the lazy properties later read back with the same
 * keys, defaulting to 0 and false when missing.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActivityRepairQuoteBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.v2.ui.addons.repairquote.share.ShareQuoteDialogFragment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RepairQuoteActivity : Hilt_RepairQuoteActivity() {

    companion object {
        fun startIntent(from: Context, appointmentId: Int, isFollowup: Boolean = false): Intent {
            val intent = Intent(from, RepairQuoteActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
            return intent
        }
    }

    lateinit var binding: ActivityRepairQuoteBinding

    private val servicesUseCase = AddonsAndServicesUseCase()

    /**
     * Created on first access and kept for the activity's lifetime, so the send button reads the
     * same fragment instance that onCreate placed.
     */
    val repairQuoteFragment by lazy { RepairQuoteFragment() }

    val appointmentId by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }
    val isFollowup by lazy { intent.getBooleanExtra(BundleKeys.IS_FOLLOWUP.toString(), false)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepairQuoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The replace runs on every onCreate, including after recreation, so the container always
        // ends up holding this activity's fragment instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, repairQuoteFragment)
            .commit()

        binding.toolbar.actionBarTitle.text = "Your repair quote"
        binding.toolbar.actionBarCancelBtn.hide()
        binding.toolbar.actionBarBackBtn.setOnClickListener {
            finish()
        }

        binding.btnSendQuote.setOnClickListener {
            // A null edited appointment makes the tap do nothing, so no share dialog opens until
            // the fragment has one.
            val appt = repairQuoteFragment.editedAppointment ?: return@setOnClickListener
            val shareDialog = ShareQuoteDialogFragment.newInstance(appt)
            shareDialog.show(supportFragmentManager, "share-quote-dialog")
        }
    }
}
