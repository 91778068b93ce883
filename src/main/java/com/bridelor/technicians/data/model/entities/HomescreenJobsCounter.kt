/*
 * Groups three job counts into one value with data-class equality.
 */
package com.bridelor.technicians.data.model.entities

data class HomescreenJobsCounter(
    val assignedJobsToday: Int,
    val availableJobs: Int,
    val newAvailableJobs: Int,
)
