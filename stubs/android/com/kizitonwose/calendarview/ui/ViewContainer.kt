// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have: holds the
// view of one day cell.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
