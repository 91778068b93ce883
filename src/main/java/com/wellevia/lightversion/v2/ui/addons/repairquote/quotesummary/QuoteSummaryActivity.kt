/*
 * Hosts the repair-quote summary screen by placing a QuoteSummaryFragment in the container and
 * setting up the toolbar. Callers build the launch intent with startIntent, which stores the
 * appointment id and follow-up flag under BundleKeys. The lazy properties read them back on first
 * access and give 0 and false when the extras are absent. The back button closes the activity, and
 * the cancel button is hidden.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityRepairQuoteSummaryBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase

class QuoteSummaryActivity : BaseActivity() {

    companion object {
        fun startIntent(from: Context, appointmentId: Int, isFollowup: Boolean = false): Intent {
            val intent = Intent(from, QuoteSummaryActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
            return intent
        }
    }

    private val servicesUseCase = AddonsAndServicesUseCase()

    /**
     * Lazy, so the intent is read only when first used, after the activity has been started with
     * it.
     */
    val appointmentId by lazy { intent.getIntExtra(BundleKeys.APPOINTMENT_ID.toString(), 0) }
    val isFollowup: Boolean by lazy { intent.getBooleanExtra(BundleKeys.IS_FOLLOWUP.toString(), false) }

    lateinit var binding: ActivityRepairQuoteSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRepairQuoteSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, QuoteSummaryFragment())
            .commit()

        with(binding.toolbar) {
            actionBarBackBtn.setOnClickListener {
                finish()
            }
            actionBarTitle.text = "Services & Add-ons"
            actionBarCancelBtn.hide()
        }
    }
}
