package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup

import android.os.Bundle
import androidx.activity.compose.setContent
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

class SelectFollowupDateTipsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PulsTheme {
                // The view's callback is the only way this screen closes itself.
                SelectFollowupDateTipsView {
                    finish()
                }
            }
        }
        makeStatusBarTransparent()
        // The flag is set on every create, including recreation, once the tips have been shown.
        SharedPrefsRepository.setDisplayedFollowupDateInfoScreen(true)
    }
}
