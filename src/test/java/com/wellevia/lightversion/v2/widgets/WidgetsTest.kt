/*
 * Builds both widget RemoteViews services, takes their view factories, and refreshes them on a
 * worker thread the way a widget host does. The tests read the rows this produces. A row tap is
 * sent to AppointmentsAppWidget.onReceive and must start AppointmentFlowActivity for that
 * appointment.
 */
package com.wellevia.lightversion.v2.widgets

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.widgets.appointments.AppointmentsAppWidget
import com.wellevia.lightversion.v2.widgets.appointments.AppointmentsRemoteViewService
import com.wellevia.lightversion.v2.widgets.availablejobs.AvailableJobsRemoteViewService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import java.util.concurrent.Executors

/** Home-screen widgets: today's appointments and the available jobs. */
class WidgetsTest : AppTest() {

    @Test
    fun widgetsListTodaysAppointmentsAndTheOpenJobsAndARowOpensItsAppointment() {
        val app = ApplicationProvider.getApplicationContext<SaversApplication>()
        signIn()
        // onGetViewFactory is given an empty Intent.
        val appointments = Robolectric.buildService(AppointmentsRemoteViewService::class.java).create().get().onGetViewFactory(Intent())
        val jobs = Robolectric.buildService(AvailableJobsRemoteViewService::class.java).create().get().onGetViewFactory(Intent())
        // The widget host loads its rows off the main thread, from what the app has cached.
        val host = Executors.newSingleThreadExecutor()
        // Each retry refreshes both factories on the worker thread. The product of the counts is
        // above zero only when both lists have rows.
        waitFor { host.submit<Int> { appointments.onDataSetChanged(); jobs.onDataSetChanged(); appointments.count * jobs.count }.get() > 0 }
        assertEquals(2, jobs.count)
        // Applying the RemoteViews inflates the row into a real view, parented by a FrameLayout.
        val row = appointments.getViewAt(0).apply(app, FrameLayout(app))
        assertEquals("Washer", row.findViewById<TextView>(R.id.tvDeviceName).text.toString())

        // The row's item id serves as the appointment id carried by the APPOINTMENT_ID extra.
        val id = appointments.getItemId(0).toInt()
        AppointmentsAppWidget().onReceive(app, Intent().putExtra("APPOINTMENT_ID", id))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppointmentFlowActivity::class.java.name, started.component!!.className)
        // getIntExtra falls back to 0, so a missing extra fails this check.
        assertEquals(id, started.getIntExtra("APPOINTMENT_ID", 0))
    }

    @Test
    fun availableJobsWidgetRefreshedOfflineShowsNoRows() {
        val jobs = Robolectric.buildService(AvailableJobsRemoteViewService::class.java).create().get().onGetViewFactory(Intent())
        // Stopping the backend without signing in leaves the refresh nothing to load.
        Backend.stop()
        // get waits for the refresh to finish and rethrows anything it threw.
        Executors.newSingleThreadExecutor().submit { jobs.onDataSetChanged() }.get()
        assertEquals(0, jobs.count)
    }
}
