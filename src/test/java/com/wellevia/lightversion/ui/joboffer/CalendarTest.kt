/*
 * Checks that adding an appointment to the device calendar writes one event into the calendar the
 * user picks. DeviceCalendars is registered under CalendarContract's authority, so the app's
 * queries and inserts reach it. A calendars query answers with one row, and each insert is kept in
 * events. The test loads appointment 5001, runs AddToCalendarViewModel, taps the Work row of the
 * select-calendar sheet and reads the single stored event.
 */
package com.wellevia.lightversion.ui.joboffer

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.widget.TextView
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.ui.common.OptionsBottomSheetFragment
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import com.wellevia.lightversion.v2.ui.shared.AddToCalendarViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A job into the device calendar. */
class CalendarTest : ScreenTest() {

    /** The device's calendar, as its provider answers: one calendar, and the events written to it. */
    class DeviceCalendars : ContentProvider() {
        /**
         * Inserted values in arrival order; the test expects exactly one.
         */
        val events = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { if (uri.path!!.contains("calendars")) addRow(arrayOf(3L, "Work", 0)) }
        /**
         * The returned URI ends in the new count, so the first event gets id 1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri { events += values!!; return ContentUris.withAppendedId(uri, events.size.toLong()) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aChosenCalendarGetsTheAppointmentsEvent() {
        val home = signIn() as BaseActivity
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendars = Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
        var appointment: com.bridelor.technicians.data.model.entities.Appointment? = null
        // The subscription fills appointment asynchronously, so the next line waits for it.
        AppointmentUseCase().getAppointment(5001).subscribe { appointment = it }
        waitFor { appointment != null }
        // What the schedule's long-press menu does on "Add to calendar".
        AddToCalendarViewModel(home, appointment!!, false) {}.addAppointmentToCalendar()
        waitFor { home.supportFragmentManager.findFragmentByTag("select-calendar") != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("select-calendar") as OptionsBottomSheetFragment
        // Collects every TextView under a view, depth first, so the sheet row can be found by its
        // text.
        fun rows(v: android.view.View): List<TextView> = if (v is TextView) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()
        (rows(sheet.requireView()).first { it.text == "Work" }.parent as android.view.View).performClick()
        waitFor { calendars.events.isNotEmpty() }
        assertEquals("Washer - Dana Lee", calendars.events.single().getAsString(CalendarContract.Events.TITLE))
        // Calendar id 3 is the id DeviceCalendars reports for Work, which shows that the chosen
        // calendar was used.
        assertEquals(3L, calendars.events.single().getAsLong(CalendarContract.Events.CALENDAR_ID))
    }
}
