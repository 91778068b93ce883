// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have: one day
// cell of a month, handed to the DayBinder.
package com.kizitonwose.calendarview.model

data class CalendarDay(val date: java.time.LocalDate)
