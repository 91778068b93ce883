/*
 * Pairs one day's Calendar with its mutable status for drawing.
 */
package com.wellevia.lightversion.v2.ui.calendarwidgets

import java.util.Calendar

data class DaySelectorBinder(val calendar: Calendar, var status: DaySelectorStatus)
