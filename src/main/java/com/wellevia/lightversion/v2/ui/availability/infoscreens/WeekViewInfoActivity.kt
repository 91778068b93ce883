/*
 * Shows a full-screen info page for the availability week view and records in shared preferences
 * that it was shown. The close and done buttons both end it through the overridden finish(), which
 * plays a slide-to-bottom exit. Callers build the launch intent with startIntent.
 */
package com.wellevia.lightversion.v2.ui.availability.infoscreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityAvailabilityWeekViewInfoBinding
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

class WeekViewInfoActivity: BaseActivity() {


    lateinit var binding: ActivityAvailabilityWeekViewInfoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailabilityWeekViewInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnDone.setOnClickListener {
            finish()
        }
        // Written as soon as the screen is created, before any button is pressed, so the page
        // counts as shown however it is left.
        SharedPrefsRepository.setDisplayedAvailabilityWeekViewInfoScreen(true)
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish(): the returning screen stays still while this one
        // leaves downward.
        overridePendingTransition(R.anim.no_animation, R.anim.exit_to_bottom)
    }

    companion object {
        fun startIntent(from: Context): Intent {
            return Intent(from, WeekViewInfoActivity::class.java)
        }
    }
}
