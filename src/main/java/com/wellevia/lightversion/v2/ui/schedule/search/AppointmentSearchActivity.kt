/*
 * Lets callers build an Intent that opens AppointmentSearchActivity, whose single hosted fragment
 * is a fresh AppointmentSearchFragment made through its newInstance factory.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import android.content.Context
import android.content.Intent
import com.wellevia.lightversion.ui.common.FragmentActivity

class AppointmentSearchActivity : FragmentActivity<AppointmentSearchFragment>() {
    override fun createFragmentInstance(): AppointmentSearchFragment {
        return AppointmentSearchFragment.newInstance()
    }
    companion object {
        fun startIntent(from: Context): Intent {
            return Intent(from, AppointmentSearchActivity::class.java)
        }
    }
}
