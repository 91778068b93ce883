// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have: which months
// show the days of the previous month before their first day. FIRST_MONTH: only the first one.
package com.kizitonwose.calendarview.model

enum class InDateStyle { FIRST_MONTH }
