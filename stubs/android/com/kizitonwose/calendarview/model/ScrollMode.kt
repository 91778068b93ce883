// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have: PAGED snaps
// the calendar to one whole month at a time.
package com.kizitonwose.calendarview.model

enum class ScrollMode { PAGED }
