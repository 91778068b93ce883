/*
 * Tests the screen that offers to book another service for the customer. offer loads an
 * appointment, builds CrosssaleActivity for it, waits for the Yes button and the bold text, and
 * presses Yes. The tests then check that the booking page loads in the web view, that an unpaid
 * job shows the not-paid dialog, and that a warranty job the screen cannot load closes the screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.repositories.BaseRepository
import com.bridelor.technicians.data.repositories.CacheType
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.Backend

/** Book another service for the customer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CrosssaleTest : AppTest() {

    /**
     * Loads the appointment, opens the offer for it, waits until the layout and its bold text are
     * in place, then presses Yes and returns the screen.
     */
    private fun offer(home: Activity, id: Int): CrosssaleActivity {
        var appointment: Appointment? = null
        AppointmentUseCase().getAppointment(id).subscribe { appointment = it }
        waitFor { appointment != null }
        val screen = Robolectric.buildActivity(CrosssaleActivity::class.java, CrosssaleActivity.startIntent(home, appointment!!)).setup().get()
        waitFor { screen.findViewById<View>(R.id.btnYes) != null }
        // The offer's last line is the layout's own text, with its first words set in bold.
        waitFor { screen.findViewById<TextView>(R.id.text11).text.let { it is Spanned && it.getSpans(0, it.length, Any::class.java).isNotEmpty() } }
        screen.findViewById<View>(R.id.btnYes).performClick()
        return screen
    }

    @Test
    fun yesOpensTheBookingFunnelForThisCustomer() {
        val screen = offer(signIn(), 5004)
        // The web view may be added after Yes is pressed, so the wait allows for a missing view as
        // well as a missing URL.
        waitFor { screen.findViewById<WebView>(R.id.funnelWebview)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(screen.findViewById<WebView>(R.id.funnelWebview)).lastLoadedUrl.contains("book-a-service"))
    }

    @Test
    fun anUnpaidJobMustBePaidBeforeBookingAnother() {
        val screen = offer(signIn(), 5005)
        // The not-paid dialog sits two child fragment managers below the activity's fragments, so
        // the search flattens both levels.
        waitFor { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .any { it is DialogFragment && it.tag == "not-paid-dialog" } }
    }

    @Test
    fun aWarrantyJobWhoseFunnelCannotLoadClosesTheScreen() {
        val home = signIn()
        var appointment: Appointment? = null
        AppointmentUseCase().getAppointment(5004).subscribe { appointment = it }
        waitFor { appointment != null }
        // Its cached copy is gone, as after the app restarted, and the network is down.
        BaseRepository.cache.remove(CacheType.APPOINTMENT, 5004)
        Backend.stop()
        val screen = Robolectric.buildActivity(CrosssaleActivity::class.java,
            CrosssaleActivity.startIntent(home, appointment!!.copy(warrantyAppointment = true))).setup().get()
        waitFor { screen.isFinishing }
    }
}
