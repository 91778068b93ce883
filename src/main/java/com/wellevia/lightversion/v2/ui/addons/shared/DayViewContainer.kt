/*
 * Holds one cell of the month grid; the binder stores its CalendarDay, and a tap turns that day
 * into a Calendar at local midnight, posts it as the toolbar's selected date, and collapses the
 * toolbar.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

import android.view.View
import android.widget.TextView

import com.wellevia.lightversion.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

import java.time.ZoneId
import java.util.Calendar
import java.util.Date

class DayViewContainer(toolbar: CalendarToolbar, view: View) : ViewContainer(view) {
    // Will be set when this container is bound. See the dayBinder.
    lateinit var day: CalendarDay
    val textView: TextView = view.findViewById(R.id.calendarDayText)

    init {
        view.setOnClickListener {
            val clickedDate = Date.from(
                day.date.atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
            )
            val day = Calendar.getInstance()
            day.time = clickedDate
            toolbar.selectedDate.postValue(day)
            // initialHeight must already be set by a drag or a map toggle, or the !! throws.
            toolbar.setNewHeight(toolbar.initialHeight!!, force = false)
        }
    }
}
