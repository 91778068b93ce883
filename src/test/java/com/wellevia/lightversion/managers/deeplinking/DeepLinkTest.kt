package com.wellevia.lightversion.managers.deeplinking

import android.content.Intent
import android.net.Uri
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.ui.SplashActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Deep links. */
class DeepLinkTest : AppTest() {

    @Test
    fun aPulsLinkOpensItsAppointmentThroughTheSplash() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("puls://appointment?id=5001"))
        val home = follow(Robolectric.buildActivity(SplashActivity::class.java, link).setup().get())
        var started: Intent? = null
        waitFor { started = shadowOf(home).peekNextStartedActivity(); started != null }
        assertEquals(AppointmentFlowActivity::class.java.name, started!!.component!!.className)
        // The query id arrives as the APPOINTMENT_ID int extra; the default of 0 keeps a missing
        // extra from passing.
        assertEquals(5001, started!!.getIntExtra("APPOINTMENT_ID", 0))
    }
}
