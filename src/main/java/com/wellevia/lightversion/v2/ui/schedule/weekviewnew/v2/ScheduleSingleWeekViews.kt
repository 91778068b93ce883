package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import androidx.compose.foundation.ScrollState
import com.bridelor.technicians.data.model.entities.WeekSchedule
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.scheduleCurrentHourScroll(
    viewModel: ScheduleSingleWeekViewModel,
    scrollState: ScrollState,
    numberOfHours: Int,
    weekSchedule: WeekSchedule
) {
    launch {
        val currentDate = LocalDate.now()
        // The view only scrolls when today is one of the displayed dates.
        if (viewModel.dates.contains(currentDate)) {
            val hour = LocalDateTime.now().hour
            // Each hour gets an equal share of the scroll range. For example, maxValue 2400 over
            // 12 hours gives 200 per hour, so 14:00 with weekStartHour 8 scrolls to 1200.
            val scrollHeight = scrollState.maxValue / numberOfHours
            val hourOfDay = hour - weekSchedule.weekStartHour
            scrollState.animateScrollTo(scrollHeight * hourOfDay)
        }
    }
}
