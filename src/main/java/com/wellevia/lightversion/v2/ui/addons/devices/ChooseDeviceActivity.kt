/*
 * Hosts the device-choosing screen for one appointment. The companion builds the launch intent
 * that carries the appointment id and the follow-up flag. On creation the activity sets up a
 * custom action bar whose back arrow finishes the screen, then adds ChooseDeviceFragment to
 * fragment_holder. The fragment reads the follow-up flag back from this activity.
 */
package com.wellevia.lightversion.v2.ui.addons.devices

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.addons.shared.AddonsBaseActivity
import com.bridelor.technicians.domain.BundleKeys

class ChooseDeviceActivity: AddonsBaseActivity() {
    companion object {
        /**
         * isFollowup defaults to false, so callers that leave it out start a non-follow-up flow.
         */
        fun startIntent(from: Context, appointmentId:Int, isFollowup:Boolean = false): Intent {
            val intent = Intent(from, ChooseDeviceActivity::class.java)
            intent.putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
            intent.putExtra(BundleKeys.IS_FOLLOWUP.toString(), isFollowup)
            return intent
        }
    }

    private fun setFragment(){
        // The fragment gets the appointment id as its argument and is tagged with its simple class
        // name.
        val fragment = ChooseDeviceFragment.newInstance(appointmentId)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_holder, fragment, fragment::class.simpleName)
            .commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_device)
        setStatusBarColor(Color.WHITE)
        supportActionBar?.also {
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayShowCustomEnabled(true)
            it.setCustomView(R.layout.action_bar_title_back_cancel)
            it.elevation = 2F
            (it.customView?.parent as? Toolbar)?.setPadding(0, 0, 0, 0)
            (it.customView?.parent as? Toolbar)?.setContentInsetsAbsolute(0, 0);
            // INVISIBLE rather than GONE keeps the cancel button's space, so the title layout
            // matches screens where it is shown.
            it.customView?.findViewById<TextView>(R.id.actionBarCancelBtn)?.visibility = View.INVISIBLE
            it.customView?.findViewById<ImageView>(R.id.actionBarBackBtn)?.also {
                it.setOnClickListener {
                    finish()
                }
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            setFragment()
        }

    }

    /**
     * Back finishes directly, the same as the action bar arrow.
     */
    override fun onBackPressed() {
        finish()
    }


}
