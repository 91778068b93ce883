/*
 * Pairs a start and an end Calendar as one availability interval.
 */
package com.bridelor.technicians.data.model.entities

import java.util.Calendar

data class AvailabilityInterval constructor(val startDate: Calendar, val endDate: Calendar)
