// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have: creates the
// container of each day view once, and binds a day to it each time the cell is shown.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, day: CalendarDay)
}
