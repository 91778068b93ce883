/*
 * Pairs a list of schedule time intervals with the week's starting hour.
 */
package com.bridelor.technicians.data.model.entities

data class WeekSchedule(
    val timeIntervals: List<ScheduleTimeInterval>,
    val weekStartHour: Int
)
