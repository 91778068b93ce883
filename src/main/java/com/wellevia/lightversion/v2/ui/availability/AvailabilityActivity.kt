/*
 * Hosts the availability navigation graph and hands it the launch intent's extras as the start
 * destination's arguments, which carry the start and end Calendar dates set by startIntent. Back
 * presses go first to the displayed fragment, and default back handling runs only when that
 * fragment's onBackButtonPressed returns false.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityAvailabilityBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.domain.BundleKeys
import java.util.Calendar

class AvailabilityActivity : BaseActivity() {

    lateinit var binding: ActivityAvailabilityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost = binding.navHostFragment.getFragment<NavHostFragment>()
        val navGraph =  navHost.navController.navInflater.inflate(R.navigation.availability_nav_graph)
        // The graph must be inflated and set here, not from the layout, so that intent.extras can
        // be supplied as the start destination's arguments.
        navHost.navController.setGraph(navGraph, intent.extras)
    }

    override fun onBackPressed() {
        val navHost = binding.navHostFragment.getFragment<NavHostFragment>()
        // Treats the nav host's first child as the displayed destination, so every destination in
        // this graph must extend BaseFragment for the cast to hold.
        val currentFragment = navHost.childFragmentManager.fragments[0] as BaseFragment
        if (currentFragment.onBackButtonPressed().not()) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Both Calendars go in as Serializable extras keyed by the BundleKeys names, which the
         * graph's start destination then receives as arguments.
         */
        fun startIntent(from: Context, startDate: Calendar, endDate: Calendar): Intent {
            val intent = Intent(from, AvailabilityActivity::class.java)
            intent.putExtra(BundleKeys.START_DATE.toString(), startDate)
            intent.putExtra(BundleKeys.END_DATE.toString(), endDate)
            return intent
        }
    }
}
