/*
 * Sends an analytics event for an appointment as a suspending call, and lowercases the name first,
 * so "Job_Start" is sent as "job_start".
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.SendDataEventRequest
import com.bridelor.technicians.data.services.AnalyticsService
import javax.inject.Inject

class AnalyticsRepository @Inject constructor(private val analyticsService: AnalyticsService) {
    suspend fun sendEvent(eventName: String, appointmentId: Int, extra: Map<String, String>) {
        analyticsService.sendDataEvent(
            SendDataEventRequest(
                eventName.lowercase(),
                appointmentId,
                extra
            )
        )
    }
}
