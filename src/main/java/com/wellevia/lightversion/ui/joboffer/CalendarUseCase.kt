/*
 * Reads the device's calendars and writes one-hour appointment events through the CalendarContract
 * provider. It stores each written event id in the default shared preferences, under a key built
 * from the appointment id, so a later call updates that event instead of adding a duplicate.
 * getAvailableCalendars runs its query only when the Observable is subscribed to.
 * addAppointmentCalendarEvent checks permissions, builds the event values, looks up any stored id,
 * then inserts or updates the event. After a successful write it stores the new id and, when a
 * calendar was given, the preferred calendar id.
 */
package com.wellevia.lightversion.ui.joboffer

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.CalendarContract

import androidx.core.content.ContextCompat

import com.wellevia.lightversion.SaversApplication
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase

import io.reactivex.rxjava3.core.Observable

import java.util.Calendar

class CalendarUseCase(private val contentResolver: ContentResolver) {

    /**
     * Keys kept here are "calendarappt-<id>" and "calendarfollowupappt-<id>", each mapping to a
     * provider event id, plus "preffered-calendar-id".
     */
    var sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SaversApplication.instance)

    @SuppressLint("MissingPermission")
    fun getAvailableCalendars(): Observable<List<DeviceCalendar>> {
        // The query runs on the subscriber's thread at subscription time, not when this method is
        // called.
        return Observable.fromCallable {
            val projection = arrayOf(
                CalendarContract.Calendars._ID,                           // 0
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 1
                CalendarContract.Calendars.CALENDAR_COLOR
            )
            val uri = CalendarContract.Calendars.CONTENT_URI
            val cur = contentResolver.query(uri, projection, null, null, null)

            val result = arrayListOf<DeviceCalendar>()

            // A null cursor gives an empty list; column indices 0 to 2 follow the projection
            // order.
            while (cur != null && cur.moveToNext()) {
                val calId = cur.getLong(0)
                val calName = cur.getString(1)
                val calColor = cur.getInt(2)
                // A calendar with a null display name throws here, and the Observable emits an
                // error instead of a list.
                result.add(DeviceCalendar(calId, calName!!, calColor))
            }
            cur?.close()

            result
        }
    }

    @SuppressLint("MissingPermission")
    fun addAppointmentCalendarEvent(calendarId:Long, appointment: Appointment, context: Context, updateOnly:Boolean, followup:Boolean) {

        // Both permissions are required; without either, nothing is written and no analytics event
        // is logged.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context,Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val appointmentId = appointment.id
        // Separate keys let the main and follow-up events of one appointment be tracked
        // independently.
        val preferencesFieldName = if (followup) "calendarfollowupappt-$appointmentId" else "calendarappt-$appointmentId"

        val startTime = if (followup)
            // A follow-up without a date returns before anything is written or logged.
            appointment.followupAppointmentDetails?.appointmentDate?.timeInMillis ?: return
        else appointment.timestamp

        // Fixed one-hour length: a start of 1,000,000 ms gives an end of 4,600,000 ms.
        val endTime = startTime + 1000*60*60

        // Only the first customer device is used; an empty device list throws here.
        val title = "${appointment.customerDevices[0].device?.title} - ${appointment.contact?.firstName} ${appointment.contact?.lastName}"

        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, appointment.contact?.instructions)
            // A calendarId of 0 or less leaves CALENDAR_ID unset in the values.
            if (calendarId > 0) {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
            }
            put(CalendarContract.Events.EVENT_LOCATION, CustomerDetailsUseCase().getCustomerAddress(appointment))
            put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
        }
        // 0 means no event has been stored for this key yet.
        val indexEventId = sharedPreferences.getLong(preferencesFieldName, 0)
        var uri: Uri? = null
        if (indexEventId == 0L) {
            if (!updateOnly) uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        } else {
            val projection = arrayOf(CalendarContract.Events._ID)
            val selection = CalendarContract.Events._ID + "=?"
            val selectionArgs = arrayOf(indexEventId.toString())
            // Confirms the stored event still exists. If it was removed, the code falls back to an
            // insert unless updateOnly is set.
            val cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, null)
            uri = if (cursor != null && cursor.moveToFirst()) {
                val updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, indexEventId)
                contentResolver.update(updateUri, values, null, null)
                updateUri
            } else {
                if (!updateOnly) contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) else null
            }
            cursor?.close()
        }
        if (uri != null) {
            // The last path segment is the event id: the new id after an insert, or the stored id
            // after an update.
            val eventId = uri.lastPathSegment!!.toLong()
            sharedPreferences.edit().putLong(preferencesFieldName, eventId).apply()
            // The preferred calendar is saved only after a successful write with a positive id.
            if (calendarId > 0)
                savePrefferedCalendarId(calendarId)
        }

        // Logged even when nothing was written, for example with updateOnly and no stored event.
        analyticsLogEvent(AnalyticsEvent.JOB_ADDED_TO_CALENDAR)
    }

    fun savePrefferedCalendarId(calendarId: Long) {
        sharedPreferences.edit().putLong("preffered-calendar-id", calendarId).apply()
    }

    /**
     * Returns 0 if no preferred calendar has been saved.
     */
    fun getPrefferedCalendarId(): Long {
        return sharedPreferences.getLong("preffered-calendar-id", 0)
    }
}
