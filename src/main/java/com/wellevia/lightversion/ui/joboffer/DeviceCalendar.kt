package com.wellevia.lightversion.ui.joboffer

/**
 * One calendar on the device, as read from CalendarContract.Calendars: its id, display name and
 * colour.
 */
data class DeviceCalendar(val id: Long, val name: String, val color: Int)
