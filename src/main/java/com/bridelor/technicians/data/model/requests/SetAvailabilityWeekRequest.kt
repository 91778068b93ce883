/*
 * Sends a week's availability as one string, keyed by its start date.
 */
package com.bridelor.technicians.data.model.requests

class SetAvailabilityWeekRequest(
    val start_date: String,
    val availability: String
)
